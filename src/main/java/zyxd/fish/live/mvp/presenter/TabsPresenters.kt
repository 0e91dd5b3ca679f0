package zyxd.fish.live.mvp.presenter

import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.event.UpdateCustomerUnReadNumEvent
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.mvp.contract.DailyRewardContract
import zyxd.fish.live.mvp.contract.UpdateUserSettingView

/** Daily task rewards, shown by the attached page. */
class DailyRewardPresenter {
    var view: DailyRewardContract.SimpleView? = null
        private set

    fun attachView(view: DailyRewardContract.SimpleView) {
        this.view = view
    }
}

/** Saves the user's settings and tells the page. */
class UpdateUserSettingPre(private var view: UpdateUserSettingView?) {
    /** Reports the user's location once it may be read; this build has no location source, so it is logged. */
    fun reportLocation(activity: android.app.Activity) {
        com.callenia.baselibrary.utils.LogUtil.d("UpdateUserSettingPre", "no location source in this build")
    }

    fun onDestroy() {
        view = null
    }
}

/** The total of unread messages, shown on the messages tab's unread view. */
class OnlineServiceInfoPre {
    fun getOnlineServiceInfo() = learnUnread()

    /** Writes the unread total on [view] (a TextView), hidden when there is none. */
    fun setUnReadNumChatTab(view: View?) {
        val text = view as? TextView ?: return
        text.text = if (unread > 99) "99+" else unread.toString()
        text.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    fun onDestroy() {}

    companion object {
        private var unread = 0L

        /** Asks IM for the unread total; once known, the lists' top bars show it (UpdateCustomerUnReadNumEvent). */
        @JvmStatic
        fun learnUnread() {
            if (V2TIMManager.getInstance().loginUser == null) return
            V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                override fun onSuccess(t: Long?) {
                    unread = t ?: 0L
                    EventBus.getDefault().post(UpdateCustomerUnReadNumEvent())
                }

                override fun onError(code: Int, desc: String?) {}
            })
        }
    }
}
