package com.daltavia.module_chatroom.message.bean

import com.callenia.baselibrary.bean.AtUserInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

/** A manager was set or removed; [content] is the line shown, if any. */
data class ChatMsgChangeAdminBean(val userId: Long = 0L, val roomRole: Int = 0, val content: String? = null)

/** A seat changed: the seat and the user now on it (user id 0 when it became empty). */
data class ChatMsgChangeMicBean(
    val voiceRoomMicInfo: ChatRoomMicInfoBean = ChatRoomMicInfoBean(),
    val voiceRoomMicUserInfoVo: ChatRoomMicUserInfoBean = ChatRoomMicUserInfoBean(),
)

data class ChatMsgClearCounterBean(val targetUserId: Long = 0L)

data class ChatMsgCloseRoomBean(val roomId: Long = 0L)

/** A tip for the room: [tipType] 2 is a dialog, else a toast. */
data class ChatMsgCommonTipBean(val tipType: Int = 0, val title: String? = null, val content: String = "")

/** A tip worded one way for its sender and another way for everyone else. */
data class ChatMsgCommonTipMsgBean(
    val senderUserId: Long = 0L,
    val msgType: Int = 0,
    val senderTip: String? = null,
    val otherTip: String? = null,
    val senderTipJumpMap: Map<String, String>? = null,
    val otherTipJumpMap: Map<String, String>? = null,
)

/** A user is asked to leave the room ([exitType] 1: at once). */
data class ChatMsgExitRoomBean(val userId: Long = 0L, val exitType: Int = 0)

/** Someone followed the room. */
data class ChatMsgFollowBean(val userId: Long = 0L, val userName: String = "", val content: String = "")

/** A gift sent in the room. */
data class ChatMsgGiftBean(
    val senderId: Long = 0L,
    val senderName: String = "",
    val receiverName: String = "",
    val giftName: String = "",
    val giftIcon: String = "",
    val giftNum: Long = 0L,
    /** The gift's effect (an SVGA file), played over the room page; empty for none. */
    val giftSvgaUrl: String = "",
)

/** A room setting changed ([optType]: 105 cover, 106 notice, 107 chat, 108/110 counter, 112 music, 117 background). */
data class ChatMsgModifyRoomBean(
    val optType: Int = 0,
    val content: String = "",
    val voiceRoomInfo: VoiceRoomInfo = VoiceRoomInfo(),
) {
    data class VoiceRoomInfo(
        val roomNotice: String? = null,
        val roomCover: String? = null,
        val roomBg: String? = null,
        val chatSwitch: Int = 1,
        val counterSwitch: Int = 0,
        val musicSwitch: Int = 0,
    )
}

/** A user was muted or unmuted in the room. */
data class ChatMsgMuteUserBean(val userId: Long = 0L, val title: String? = null, val content: String = "")

/** The seat users' counters of a room. */
data class ChatMsgRefreshCounterBean(val roomId: Long = 0L, val micUserCounterMap: Map<Long, Long> = emptyMap())

/** Every seat of the room afresh. */
data class ChatMsgRefreshMicSeatBean(val micInfoList: List<ChatMsgChangeMicBean> = emptyList())

/** A tip line, with the words that open a page. */
data class ChatMsgRichTextBean(val msgType: Int, val tips: String, val jumpMap: Map<String, String>?)

/** An official or room notice line. */
data class ChatMsgRoomNoticeBean(val notice: String)

/** What a room text message carries besides its text: the room session, the sender's role, levels and title, and whom it names. */
data class ChatRoomMsgCustomBean(val customData: CustomData? = null) {
    data class CustomData(
        val voiceRoomLogTag: String? = null,
        val voiceRoomRole: Int? = null,
        val levelWealth: Int? = null,
        val levelCharm: Int? = null,
        val atUserList: MutableList<AtUserInfoBean>? = null,
        val senderTitle: String? = null,
    )
}

/** The server's answer to a room text: the sender's role, levels and title as the room shows them. */
data class ChatRoomMessageBean(
    val voiceRoomRole: Int = 0,
    val levelWealth: Int = 0,
    val levelCharm: Int = 0,
    val senderTitle: String? = null,
)
