package zyxd.fish.live.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.R
import zyxd.fish.live.event.BeautyEvent

/** The beauty pages' reset dialog: confirming posts [BeautyEvent], which puts the levels back to their presets. */
class DialogHelper {
    fun show(activity: Activity) {
        val page = activity as? FragmentActivity ?: return
        if (page.isFinishing) return
        val config = CommonTipsDialogConfig(
            activity.getString(R.string.profile_beauty_reset_title), activity.getString(R.string.profile_beauty_reset_content),
            activity.getString(R.string.profile_cancel), activity.getString(R.string.profile_confirm)
        )
        CommonTipsDialog.newInstance(config) { confirm -> if (confirm) EventBus.getDefault().post(BeautyEvent()) }
            .show(page.supportFragmentManager, "BeautyReset")
    }
}
