package zyxd.fish.live.manager

import com.callenia.baselibrary.eventbus.EventLoadBanner
import org.greenrobot.eventbus.EventBus

/** Asks the conversation list to reload its banners. */
class ConversationFraHelper {
    fun loadBanner() {
        EventBus.getDefault().post(EventLoadBanner())
    }
}
