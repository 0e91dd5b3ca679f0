package com.callenia.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The mark under a pager's titles: a bar as wide as the current page's title, under its share of the width. */
class ImagePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val titles = ArrayList<String>()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#6E3AF9") }

    /** The current page. */
    var position = 0
        private set

    /** The titles, drawn elsewhere at [textSize] dp, that the bar measures. */
    fun setTabTitles(list: List<String>, textSize: Float) {
        titles.clear()
        titles.addAll(list)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, resources.displayMetrics)
        invalidate()
    }

    fun setViewPager(viewPager: ViewPager2, position: Int) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@ImagePagerIndicator.position = position
                invalidate()
            }
        })
        this.position = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (titles.isEmpty()) return
        val share = width.toFloat() / titles.size
        val bar = textPaint.measureText(titles[position.coerceIn(titles.indices)])
        val left = share * position + (share - bar) / 2
        canvas.drawRoundRect(left, 0f, left + bar, height.toFloat(), height / 2f, height / 2f, barPaint)
    }
}
