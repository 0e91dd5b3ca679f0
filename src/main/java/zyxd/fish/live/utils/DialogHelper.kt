package zyxd.fish.live.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.RecommendUser
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.daltavia.pins_common.router.service.IAppService
import com.therouter.TheRouter
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.R
import zyxd.fish.live.event.BeautyEvent

/** The app's dialogs: the beauty pages' reset dialog and the conversation list's recommend dialogs. */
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

    /** The recommended users [users] under [text], with a button that greets them all. */
    fun showGoodGirl(activity: Activity, users: List<RecommendUser>?, text: String?, pre: HelloPaiPaiPre, dismiss: (() -> Unit)?) {
        val list = users.orEmpty()
        AlertDialog.Builder(activity)
            .setTitle(text ?: "为你推荐")
            .setItems(list.map { it.b ?: it.a.toString() }.toTypedArray(), null)
            .setPositiveButton("一键搭讪") { _, _ -> pre.greetAll(list) }
            .setNegativeButton("关闭", null)
            .setOnDismissListener { dismiss?.invoke() }
            .show()
    }

    /** The server refused to recommend more today: its message [msg]. */
    fun showGoodGirlRetain(activity: Activity, msg: String?) {
        AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("知道了", null).show()
    }
}

/** Greets recommended users through the app's service. */
class HelloPaiPaiPre {
    private var destroyed = false

    fun greetAll(users: List<RecommendUser>) {
        if (destroyed) return
        val service = TheRouter.get(IAppService::class.java) ?: return
        users.forEach { service.sayHello(it.a, it.b ?: "", "recommend_dialog", null) }
    }

    fun onDestroy() {
        destroyed = true
    }
}
