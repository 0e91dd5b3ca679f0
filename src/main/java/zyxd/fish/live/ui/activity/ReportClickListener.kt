/*
 * On click, prepares and shows the chat activity's report dialog. It first sets the blacklist
 * button label from the q flag of the activity's iminfo. It then wires the remark, report,
 * blacklist and cancel buttons to listener objects that receive the dialog, and all but cancel
 * also receive this listener. The dialog is shown only if it is not already showing, so repeated
 * clicks rebind the listeners without calling show again.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.TextView

import zyxd.fish.live.R

class ReportClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null iminfo falls back to the 加入黑名单 label, the same as q being false.
        if (activity.iminfo != null) {
            if (activity.iminfo!!.q) {
                activity.mReportDialog.getView<TextView>(R.id.tv_black_status).text =
                    "解除黑名单"
            } else {
                activity.mReportDialog.getView<TextView>(R.id.tv_black_status).text =
                    "加入黑名单"
            }
        } else {
            activity.mReportDialog.getView<TextView>(R.id.tv_black_status).text =
                "加入黑名单"
        }
        activity.mReportDialog.apply {
            setOnClickListener(R.id.btn_remark, ReportRemarkListener(this, this@ReportClickListener))
            setOnClickListener(
                R.id.btn_report,
                ReportListener(this, this@ReportClickListener)
            )
            setOnClickListener(
                R.id.btn_blacklist,
                BlacklistListener(this, this@ReportClickListener)
            )
            setOnClickListener(
                com.yzs.yl.R.id.btn_cancel,
                CancelListener(this)
            )
            if (!isShowing) {
                show()
            }
        }

    }
}
