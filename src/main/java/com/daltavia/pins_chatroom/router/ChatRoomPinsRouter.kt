/*
 * Routes the user into a chat room through a chain of gates: no active video call, a server
 * pre-check of the room, an optional dialog confirming exit from a different room already joined,
 * an optional password dialog, then navigation to the room screen. Each step calls the next only
 * when its gate passes, and a failed or cancelled gate simply stops the chain. The steps that
 * inspect or leave the current room share one lazily built view model held by this singleton.
 */
package com.daltavia.pins_chatroom.router

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ToastUtil
import com.therouter.TheRouter
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.dialog.ChatRoomVerifyRoomPasswordDialog
import com.daltavia.pins_chatroom.event.ChatRoomRefreshRoomListEvent

object ChatRoomPinsRouter {

    /**
     * Built on first use and then reused for every call, so all entries see the same current-room
     * state.
     */
    private val globalRoomViewModel by lazy {
        CommonLazyFactory.globalRoomViewModelInit()
    }

    @SuppressLint("FragmentLiveDataObserve")
    fun launchChatRoomActivity(activity: FragmentActivity, roomId: Long, enterType: Int, source: String) {
        // Blocks entry while a video call is active; nothing else runs, not even the pre-check.
        if (Constants.videoCalling) {
            ToastUtil.showToast("正在通话中，请稍后重试")
            return
        }
        // Read once here and threaded through every later step into the route extras.
        val userId = AppAccountHelper.userId
        globalRoomViewModel.requestPreCheckRoomInfo(roomId) { chatRoomInfo ->
            if (chatRoomInfo != null) {
                // The server's roomId, roomType and passwordSwitch are what flow onward, not the
                // caller's roomId argument.
                startLaunchChatRoomActivity(activity, userId, chatRoomInfo.roomId, chatRoomInfo.roomType, chatRoomInfo.passwordSwitch, enterType, source)
            } else {
                // Entered from the room list: the room is closed, so refresh the list
                if (enterType == 1) {
                    EventBusUtils.postEvent(ChatRoomRefreshRoomListEvent("进房-房间关闭"))
                }
            }
        }
    }

    private fun startLaunchChatRoomActivity(
        activity: FragmentActivity,
        userId: Long,
        roomId: Long,
        roomType: Int,
        hasPsw: Boolean,
        enterType: Int,
        source: String,
    ) {
        // The dialog appears only when already in a room whose id differs; re-entering the same
        // room, or being in none, goes straight to entry.
        if (globalRoomViewModel.isInTheRoom() && globalRoomViewModel.mRoomDetails?.roomId != roomId) {
            CommonTipsDialog.newInstance(
                config = CommonTipsDialogConfig(
                    "友情提示",
                    "你已在“${globalRoomViewModel.mRoomDetails?.roomName}”的房间中，点击确认将退出之前房间进入到新的语聊房",
                    "取消",
                    "确定",
                    isRightOperation = true,
                    showLeft = true
                ),
                tag = "进房提示消息",
            ) { confirm ->
                if (confirm) {
                    // The old room is left before the new entry starts; the flag is true only when
                    // that room is of the personal type. Cancelling the dialog leaves the user
                    // where they were.
                    globalRoomViewModel.handleExitRoom(globalRoomViewModel.mRoomDetails?.roomType == ChatRoomType.CHAT_ROOM_PERSONAL.type)
                    executeEnterRoomAction(activity, userId, roomId, roomType, hasPsw, enterType, source)
                }
            }.show(activity.supportFragmentManager, "EnterRoomTipDialog")
        } else {
            executeEnterRoomAction(activity, userId, roomId, roomType, hasPsw, enterType, source)
        }
    }

    private fun executeEnterRoomAction(activity: FragmentActivity, userId: Long, roomId: Long, roomType: Int, hasPsw: Boolean, enterType: Int, source: String) {
        // With a password set, entry happens only from the dialog's callback, so a dismissed
        // dialog means no navigation.
        if (hasPsw) {
            ChatRoomVerifyRoomPasswordDialog.newInstance(roomId) {
                enterChatRoomActivity(activity, userId, roomId, roomType, enterType, source)
            }.show(activity.supportFragmentManager, "ChatRoomVerifyRoomPasswordDialog")
        } else {
            enterChatRoomActivity(activity, userId, roomId, roomType, enterType, source)
        }
    }

    private fun enterChatRoomActivity(activity: FragmentActivity, userId: Long, roomId: Long, roomType: Int, enterType: Int, source: String) {
        // enterType goes under intent_enter_source and source under intent_open_source, so the
        // room screen can tell entry path from origin.
        TheRouter.build("/ChatRoom/ChatRoomActivity")
            .withLong("intent_user_id", userId)
            .withLong("intent_room_id", roomId)
            .withInt("intent_room_type", roomType)
            .withInt("intent_room_type", roomType)
            .withInt("intent_enter_source", enterType)
            .withString("intent_open_source", source)
            .navigation(activity)
    }
}
