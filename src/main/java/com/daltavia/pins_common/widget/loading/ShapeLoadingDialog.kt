/*
 * Wraps one Dialog whose content is a centred text view; show and hide check isShowing, so
 * repeated calls do nothing.
 */
package com.daltavia.pins_common.widget.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

/** A small "loading" dialog shown while a page waits for its first answer. */
class ShapeLoadingDialog private constructor(context: Context) {
    private val dialog = Dialog(context).apply {
        setContentView(TextView(context).apply {
            text = "加载中..."
            gravity = Gravity.CENTER
            setPadding(40, 40, 40, 40)
        })
        // The back key can dismiss it.
        setCancelable(true)
    }

    fun showLoading() {
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        if (dialog.isShowing) dialog.dismiss()
    }

    class Builder(private val context: Context) {
        /**
         * Each create builds a new dialog on this context.
         */
        fun create() = ShapeLoadingDialog(context)
    }
}
