package com.callenia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** Covers a list while it loads ("加载中...") or after a failure ("加载失败，点击重试"); gone when the content shows. */
class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private var listener: (() -> Unit)? = null

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { if (text.text == ERROR) listener?.invoke() }
    }

    fun showLoading() = show(LOADING)

    fun showError() = show(ERROR)

    fun showContent() {
        visibility = GONE
    }

    /** Run when the user taps the failure text. */
    fun setOnPlaceholderListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun show(message: String) {
        text.text = message
        visibility = VISIBLE
    }

    private companion object {
        const val LOADING = "加载中..."
        const val ERROR = "加载失败，点击重试"
    }
}
