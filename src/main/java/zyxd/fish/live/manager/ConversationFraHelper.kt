package zyxd.fish.live.manager

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.chatRedBadBanner
import com.callenia.baselibrary.eventbus.EventLoadBanner
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.router.service.IAppService
import com.tencent.imsdk.conversation.ConversationFraAdapter
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.therouter.TheRouter
import com.yzs.yl.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.event.ConversationOperation
import zyxd.fish.live.event.RequestPkgInfoSuccess
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre
import zyxd.fish.live.mvp.presenter.UpdateUserSettingPre

/** The conversation list's top bar: banners, the push tip, the "read all" menu, the fate entry, the coins. */
class ConversationFraHelper {
    private var bannerShown = false
    private val appService: IAppService? get() = TheRouter.get(IAppService::class.java)

    /** Asks the conversation list to reload its banners. */
    fun loadBanner() {
        EventBus.getDefault().post(EventLoadBanner())
    }

    /** Shows the first top banner [info] (or else the chat-task banner [task]); a tap opens its page. */
    fun loadBanner(view: View?, info: MutableList<Any?>?, task: chatRedBadBanner?) {
        val image = view?.findViewById<ImageView>(R.id.chat_top_banner) ?: return
        val first = info?.firstOrNull() as? banner
        val img = first?.img ?: task?.img
        bannerShown = !img.isNullOrEmpty()
        image.visibility = if (bannerShown) View.VISIBLE else View.GONE
        if (!bannerShown) return
        GlideUtilNew.load(image, img)
        image.setOnClickListener {
            if (first != null) appService?.handleBannerJumpPage(first.page, first.url ?: "", first.jumpType)
            else appService?.handleBannerJumpPage(task!!.page, task.url ?: "", 0)
        }
    }

    fun isShowBanner(): Boolean = bannerShown

    /** "全部已读": marks every conversation read, then the list reloads. */
    fun setReadAllClick(view: View) {
        view.findViewById<View>(R.id.chat_read_all)?.setOnClickListener {
            if (V2TIMManager.getInstance().loginUser == null) return@setOnClickListener
            V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    result?.conversationList?.forEach { c ->
                        c.userID?.let { V2TIMManager.getMessageManager().markC2CMessageAsRead(it, null) }
                        c.groupID?.let { V2TIMManager.getMessageManager().markGroupMessageAsRead(it, null) }
                    }
                    EventBus.getDefault().post(ConversationOperation(0))
                }

                override fun onError(code: Int, desc: String?) {}
            })
        }
    }

    /** The "turn on notifications" tip shows while the app's notifications are off. */
    fun openPush(view: View) {
        val enabled = NotificationManagerCompat.from(view.context).areNotificationsEnabled()
        view.findViewById<View>(R.id.chat_open_push)?.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    fun closePushDialog(view: View) {
        view.findViewById<View>(R.id.chat_open_push_close)?.setOnClickListener {
            view.findViewById<View>(R.id.chat_open_push)?.visibility = View.GONE
        }
    }

    /** The "今日缘分" entry opens the dating list. */
    fun fateEntranceClick(view: View, activity: Activity?) {
        view.findViewById<View>(R.id.chat_fate_entrance)?.setOnClickListener {
            if (activity != null) appService?.handleAppJumpPage(39, "", "")
        }
    }

    /** The fate entry follows the server's "fate" switch. */
    fun switchConfig(view: View) {
        val on = GlobalSwitchHelper.switchConfig?.switches?.get("fate") == true
        view.findViewById<View>(R.id.chat_fate_entrance)?.visibility = if (on) View.VISIBLE else View.GONE
    }

    /** The user's packages are taken as loaded: the list's head rows are rebound. */
    fun getUserPackageInfo() {
        EventBus.getDefault().post(RequestPkgInfoSuccess())
    }

    /** The unread total shown in the top bar. */
    fun getTopUIView(view: View?): View? = view?.findViewById(R.id.chat_unread_num)

    /** Shows the user's coins in the top bar. */
    fun updateUserInfo(view: View?, adapter: ConversationFraAdapter, userMoney: Long,
                       settingPre: UpdateUserSettingPre, onlinePre: OnlineServiceInfoPre) {
        view?.findViewById<TextView>(R.id.chat_user_coins)?.text = "金币：$userMoney"
        onlinePre.setUnReadNumChatTab(getTopUIView(view))
    }

    fun release() {
        bannerShown = false
    }
}
