package zyxd.fish.live.manager

import android.widget.TextView
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Shows an incoming message for a few seconds in a bar over the main page. The style tells what
 * sent it: 1 a user or group, 2 the secretary or a service notice, 3 the secretary about WeChat,
 * 4 a WeChat transfer, 5 a barrage notice.
 */
class FloatMessageHelper(private val view: TextView) {
    private val hide = Runnable { view.visibility = TextView.GONE }

    /** The last message shown and its style. */
    var shown: Pair<V2TIMMessage, Int>? = null
        private set

    fun show(msg: V2TIMMessage, isSelf: Boolean, style: Int) {
        if (isSelf) return
        shown = msg to style
        val sender = msg.nickName?.takeIf { it.isNotEmpty() } ?: msg.sender ?: ""
        val content = msg.offlinePushInfo?.title?.takeIf { style == 3 || style == 4 } ?: textOf(AppUtils.getContent(msg))
        showText(sender, content)
    }

    /** A custom message's own text, its body's content; the raw text when it has none. */
    private fun textOf(raw: String): String =
        AppUtils.getJsonValue(raw, "body")?.let { AppUtils.getJsonValue(it, "content") }?.takeIf { it.isNotEmpty() } ?: raw

    /** Shows [content] from [sender] (a message, or a full-screen float). */
    fun showText(sender: String, content: String) {
        view.text = if (sender.isEmpty()) content else "$sender：$content"
        view.visibility = TextView.VISIBLE
        ZyBaseAgent.HANDLER.removeCallbacks(hide)
        ZyBaseAgent.HANDLER.postDelayed(hide, SHOW_MILLIS)
    }

    fun receive(msg: V2TIMMessage) = show(msg, false, 5)

    private companion object {
        const val SHOW_MILLIS = 5000L
    }
}
