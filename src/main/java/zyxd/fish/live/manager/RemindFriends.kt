package zyxd.fish.live.manager

import com.tencent.imsdk.v2.V2TIMMessage
import zyxd.fish.live.data.HomePageData

/** Reminders a friend asked the server to send ("notify_tips"): shown over the main page. */
object RemindFriends {
    @JvmStatic
    fun parseMsg(content: String, msg: V2TIMMessage) {
        if (content.isNotEmpty()) HomePageData.getPage()?.floatMessageHelper?.show(msg, false, 1)
    }

    @JvmStatic
    fun recycleRes() {}
}
