/*
 * Loads a chat room's message history and sends chat messages on behalf of the screen.
 * getMessageHistory clears hasInitMsg and publishes the notice list through chatNoticeMessageFlow.
 * When the group id is non-empty, a coroutine then fetches text history, reverses it and hands
 * each message to QimClient at positions just after the notices. Only after that coroutine
 * finishes is hasInitMsg set and waitNewMsgResult posted. Sending runs in viewModelScope and
 * passes this view model to the repository together with the message fields.
 */
package com.daltavia.module_chatroom.message.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.message.repsitory.ChatRoomMessageRepository
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_imbase.QimClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChatRoomMessageViewModel : BaseViewModel() {

    private val chatRepository: ChatRoomMessageRepository by lazy {
        ChatRoomMessageRepository()
    }

    val chatNoticeMessageFlow = MutableStateFlow<List<Any>?>(null)
    var hasInitMsg = false
    val chatRoomAtUserList: MutableList<Any> = arrayListOf()

    val remindDialogResult: MutableResult<Any> by lazy {
        MutableResult<Any>()
    }

    val waitNewMsgResult: MutableResult<Boolean> by lazy {
        MutableResult<Boolean>()
    }

    fun getMessageHistory(bean: ChatRoomEnterDetailsBean?) {
        // The flag is cleared before the early returns, so a null bean or a disabled chat leaves
        // it false.
        hasInitMsg = false
        bean ?: return

        if (!bean.chatSwitch) return

        val mNoticeList = chatRepository.getNoticeMsg(bean)
        chatNoticeMessageFlow.value = mNoticeList

        val groupId = bean.groupId
        if (groupId.isNotEmpty()) {
            viewModelScope.launch {
                val result =
                    chatRepository.getTextMsgHistory(groupId, roomLogTag = bean.roomLogTag)

                // The history is used in the reverse of the order the repository returns it.
                var messageList =
                    if (result.isNotEmpty()) result.reversed() else result
                // The insert index starts at the last notice slot so the pre-increment places
                // messages right after the notices. For example, 2 notices give insertLen 1, so
                // messages land at 2, 3 and so on, and no notices start them at 0.
                var insertLen = when (mNoticeList.isNotEmpty()) {
                    true -> mNoticeList.size - 1
                    else -> -1
                }
                messageList.forEach {
                    QimClient.onReceiveLocalNewMessage(it, ++insertLen, true)
                }

                // Set only on the coroutine path, so an empty group id never marks history as
                // initialised.
                hasInitMsg = true
                //有新消息
                waitNewMsgResult.postValue(true)
            }
        }
    }

    fun sendChatMessage(
        groupId: String,
        lastMessageId: Long,
        roomLogKey: String,
        sendMsgType: Int,
        content: String,
        atUserId: List<Any>?,
        lastMessage: List<Any>?
    ) {
        viewModelScope.launch {
            chatRepository.sendAloneMessage(
                lastMessage,
                lastMessageId,
                roomLogKey,
                sendMsgType,
                content,
                atUserId,
                this@ChatRoomMessageViewModel,
                groupId
            )
        }

    }

    /**
     * Error code 1 and error code 1004 each map to their own label, and any other code is tracked
     * under a shared generic label.
     */
    private fun trackSendMsgFailedEvent(errorCode: Int) {
        val sendFailedName = when (errorCode) {
            1 -> "该房间已被封禁"
            1004 -> "网络异常"
            else -> "其他"
        }
        ChatRoomTrackUtils.trackSendMsgFailedEvent(sendFailedName)

    }
}
