/*
 * Stacks a loading text and an error view, both filling the frame, and shows one of them by
 * status.
 */
package com.daltavia.widget.statusview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Covers a page while it loads or after its request failed; hidden while the content shows. The
 * error view holds a message and a retry button (see CommonPageStatusViewHelper).
 */
class PageStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val loadingView = TextView(context).apply {
        text = "加载中..."
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    /**
     * Message TextView first, then Button: this is the shape CommonPageStatusViewHelper searches,
     * so it fills these rather than adding new views.
     */
    var errorView: View? = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER })
        addView(Button(context).apply { text = "重试" })
    }
        private set

    init {
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, so it draws above the loading view.
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Starts as CONTENT, so nothing shows until a page asks for loading or error.
        showViewByStatus(PageStatusEnum.CONTENT)
    }

    fun showViewByStatus(status: PageStatusEnum?) {
        loadingView.visibility = if (status == PageStatusEnum.LOADING) VISIBLE else GONE
        errorView?.visibility = if (status == PageStatusEnum.NETWORK_REQUEST_ERROR) VISIBLE else GONE
        // EMPTY, CONTENT or null hide the frame too, while LOADING shows it with only the loading
        // text.
        visibility = if (status == PageStatusEnum.LOADING || status == PageStatusEnum.NETWORK_REQUEST_ERROR) VISIBLE else GONE
    }
}
