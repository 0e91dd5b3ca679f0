/*
 * Declares everything the room's IM messages can ask of the live room page. This covers the
 * message list, entry and gift effects, the party box, seats and their counters, the viewer's own
 * seat and mic state, room notice, cover and manager changes, and leaving.
 */
package com.daltavia.module_chatroom.micview.interf

import androidx.fragment.app.FragmentManager
import com.daltavia.module_chatroom.bean.ChatRoomMsgPartyBoxBean
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeAdminBean
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeMicBean
import com.daltavia.module_chatroom.message.bean.ChatMsgGiftBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

/** The live room page as the room's IM messages drive it. */
interface IChatRoomView {
    /**
     * Nullable, so a caller has to cope with there being no fragment manager to show a dialog or
     * sheet with.
     */
    val roomFragmentManager: FragmentManager?

    fun addNewMessage(msgBean: ChatRoomMsgBean)
    /**
     * Inserts at a given index in the message list, whereas `addNewMessage` adds without one.
     */
    fun addNewMessageToPosition(msgBean: ChatRoomMsgBean, position: Int)
    fun resetChatMsg()

    fun showEnterEffects(mountsUrl: String)
    fun onGiftSend(giftMsg: ChatMsgGiftBean)
    fun showPartyBox(partyBox: ChatRoomMsgPartyBoxBean)

    fun onMicUserChange(micInfo: ChatRoomMicInfoBean, micUserInfo: ChatRoomMicUserInfoBean)
    fun updateUserCounterValue(userId: Long, counter: Long)
    fun updateSeatCounterSwitch(show: Boolean)
    fun refreshMicSeatUserInfo(micInfoList: List<ChatMsgChangeMicBean>)
    fun onSelfSeatMuteStatusChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean, fromUser: Boolean)
    fun onSelfSeatChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean)

    fun onRoomNoticeUpdate(notice: String)
    fun onRoomCoverUpdate(cover: String)
    fun onAdminChange(adminMsg: ChatMsgChangeAdminBean)
    /**
     * `isClose` and `fromServer` tell the page whether the room was closed and whether a server
     * message, rather than the user, triggered the exit.
     */
    fun exitRoom(isClose: Boolean, fromServer: Boolean)
}
