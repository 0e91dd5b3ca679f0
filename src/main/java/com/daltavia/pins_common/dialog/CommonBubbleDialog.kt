/*
 * Shows a content view inside a rounded, bordered bubble placed against the tapped view. The style
 * comes only through newInstance and is read twice. onCreateView builds the frame and moves the
 * content view into it, and onStart positions the window from the tapped view's screen
 * coordinates. Without a style the dialog dismisses itself at once, and onStart does nothing.
 */
package com.daltavia.pins_common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/** A small bubble holding the style's content view, placed above or below the view that was tapped. */
class CommonBubbleDialog : DialogFragment() {
    private var style: BubbleConfigStyle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        val style = style ?: return frame.also { dismissAllowingStateLoss() }
        frame.background = GradientDrawable().apply {
            setColor(style.bubbleBackgroundColor)
            setStroke(1, style.bubbleBorderColor)
            cornerRadius = 12f
        }
        frame.setPadding(style.borderPadding, style.borderPadding, style.borderPadding, style.borderPadding)
        style.contentView?.let { content ->
            (content.parent as? ViewGroup)?.removeView(content)
            frame.addView(content)
        }
        return frame
    }

    override fun onStart() {
        super.onStart()
        val style = style ?: return
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val anchor = IntArray(2)
            style.clickedView?.getLocationOnScreen(anchor)
            val height = style.clickedView?.height ?: 0
            attributes = attributes.apply {
                gravity = Gravity.TOP or Gravity.START
                x = anchor[0] + style.offsetX
                // For example, with the tapped view at y=300, height 40 and borderMargin 8, BOTTOM
                // gives 348 and TOP gives 292 as the bubble's top edge; x is the tapped view's
                // left plus offsetX.
                y = if (style.showPosition == Gravity.TOP) anchor[1] - style.borderMargin else anchor[1] + height + style.borderMargin
            }
        }
    }

    companion object {
        fun newInstance(style: BubbleConfigStyle, source: String) = CommonBubbleDialog().apply { this.style = style }
    }
}
