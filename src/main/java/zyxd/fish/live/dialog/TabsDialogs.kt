/*
 * Two AlertDialog wrappers. IntimacyUpDialog is built by initData and shown by show, so calling
 * show before initData does nothing. PropsDialog builds and shows in one call and keeps the last
 * dialog for isShow.
 */
package zyxd.fish.live.dialog

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.callenia.baselibrary.bean.IntimacyWarmUpBody
import com.callenia.baselibrary.bean.ItemCardPopupWindowBody

/** Tells the user the intimacy with someone went up. */
class IntimacyUpDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null
    /**
     * Read when the dialog closes, so it can be set before or after initData.
     */
    private var dismissListener: (() -> Unit)? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun initData(body: IntimacyWarmUpBody): IntimacyUpDialog? {
        // body.b is the message when set; otherwise, with a null and c 20, the text is
        // "你和TA的亲密度升到了20°C".
        dialog = AlertDialog.Builder(activity)
            .setTitle("亲密度提升")
            .setMessage(body.b ?: "你和${body.a ?: "TA"}的亲密度升到了${body.c}°C")
            .setPositiveButton("知道了", null)
            .setOnDismissListener { dismissListener?.invoke() }
            .create()
        return this
    }

    fun show() {
        if (!activity.isFinishing) dialog?.show()
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}

/** Shows a props card the user was given. */
class PropsDialog {
    var dialog: Dialog? = null
        private set

    val isShow: Boolean get() = dialog?.isShowing == true

    fun showPropsDialog(activity: Activity, body: ItemCardPopupWindowBody) {
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity).setTitle(body.a ?: "道具卡").setMessage(body.b).setPositiveButton("知道了", null).show()
    }
}
