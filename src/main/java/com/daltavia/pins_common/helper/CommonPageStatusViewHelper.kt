/*
 * Finds or adds the pieces inside a status view group: the first non-button TextView for the
 * message, the first ImageView for the icon and the first Button for retry; missing ones are
 * created, so any ViewGroup works.
 */
package com.daltavia.pins_common.helper

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

/** Fills a page's error or empty view: its message, colour, icon and retry button. */
object CommonPageStatusViewHelper {

    /**
     * Icon 0 and colour 0 here leave both untouched, and the retry text falls back to the default.
     */
    fun setCommonErrorViewDetails(errorView: View, errorCode: Int, errorMsg: String?, onRetry: (Int) -> Unit) =
        setCommonErrorViewDetails(errorView, errorCode, errorMsg, null, 0, null, 0, onRetry)

    fun setCommonErrorViewDetails(
        errorView: View,
        errorCode: Int,
        errorMsg: String?,
        retryText: String?,
        iconRes: Int,
        tips: String?,
        textColor: Int,
        onRetry: (Int) -> Unit,
    ) {
        // A view that is not a ViewGroup is left unchanged.
        val group = errorView as? ViewGroup ?: return
        message(group).apply {
            text = if (errorMsg.isNullOrEmpty()) "网络请求失败" else errorMsg
            if (textColor != 0) setTextColor(textColor)
        }
        if (iconRes != 0) icon(group).setImageResource(iconRes)
        val retry = group.child<Button>() ?: Button(group.context).also { group.addView(it) }
        retry.text = retryText ?: "重试"
        retry.visibility = View.VISIBLE
        // Captures this call's errorCode; a later call replaces the listener.
        retry.setOnClickListener { onRetry(errorCode) }
    }

    fun setCommonEmptyViewDetails(emptyView: View, iconRes: Int, tips: String, textColor: Int) {
        val group = emptyView as? ViewGroup ?: return
        if (iconRes != 0) icon(group).setImageResource(iconRes)
        message(group).apply {
            text = tips
            setTextColor(textColor)
        }
        // Hides the retry button, if any, which the error call makes visible again.
        group.child<Button>()?.visibility = View.GONE
    }

    /**
     * Button extends TextView, so buttons are skipped to keep the retry button's text apart from
     * the message.
     */
    private fun message(group: ViewGroup): TextView =
        (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is TextView && it !is Button } as? TextView
            ?: TextView(group.context).also { group.addView(it) }

    private fun icon(group: ViewGroup): ImageView = group.child<ImageView>() ?: ImageView(group.context).also { group.addView(it, 0) }

    private inline fun <reified V : View> ViewGroup.child(): V? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is V } as? V
}
