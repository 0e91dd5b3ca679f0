package com.daltavia.pins_appconfig.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

object CommonUtil {
    /**
     * The text with every occurrence of each key of [colorMap] in that key's colour ("#AARRGGBB")
     * and tappable: a tap hands the key to [onClick].
     */
    fun specialTextColor(text: String, colorMap: Map<String, String>?, onClick: (String) -> Unit): CharSequence {
        val span = SpannableString(text)
        colorMap?.forEach { (word, color) ->
            if (word.isEmpty()) return@forEach
            val parsed = runCatching { Color.parseColor(color) }.getOrDefault(Color.WHITE)
            var start = text.indexOf(word)
            while (start >= 0) {
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onClick(word)
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = parsed
                        ds.isUnderlineText = false
                    }
                }, start, start + word.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(word, start + word.length)
            }
        }
        return span
    }
}
