package com.callenia.baselibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.callenia.baselibrary.R

/**
 * What a tips dialog says: an optional title, the content, the left (cancel) and right (confirm)
 * buttons. [isRightOperation] makes the right button the highlighted one; [showLeft] hides the left
 * one when false; [iconRes] is an optional picture above the title.
 */
data class CommonTipsDialogConfig(
    val title: String?,
    val content: String,
    val cancelText: String,
    val confirmText: String,
    val isRightOperation: Boolean = true,
    val iconRes: Int = 0,
    val showLeft: Boolean = true,
    val cancelable: Boolean = true
)

/** A two-button tips dialog; the callback gets true when the right button was pressed, false for the left. */
class CommonTipsDialog : DialogFragment() {
    private var config: CommonTipsDialogConfig? = null
    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_tips_dialog, container, false)
        val config = config ?: return view.also { dismissAllowingStateLoss() }
        isCancelable = config.cancelable
        view.findViewById<TextView>(R.id.common_tips_title).apply {
            text = config.title.orEmpty()
            visibility = if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (config.iconRes != 0) setCompoundDrawablesWithIntrinsicBounds(0, config.iconRes, 0, 0)
        }
        view.findViewById<TextView>(R.id.common_tips_content).text = config.content
        val left = view.findViewById<TextView>(R.id.common_tips_left)
        val right = view.findViewById<TextView>(R.id.common_tips_right)
        left.text = config.cancelText
        right.text = config.confirmText
        left.visibility = if (config.showLeft) View.VISIBLE else View.GONE
        (if (config.isRightOperation) right else left).setBackgroundResource(R.drawable.common_tips_operation_bg)
        left.setOnClickListener { answer(false) }
        right.setOnClickListener { answer(true) }
        return view
    }

    private fun answer(right: Boolean) {
        dismissAllowingStateLoss()
        callback?.invoke(right)
        callback = null
    }

    companion object {
        fun newInstance(config: CommonTipsDialogConfig, tag: String = "", callback: (Boolean) -> Unit = {}) =
            CommonTipsDialog().apply {
                this.config = config
                this.callback = callback
            }
    }
}
