package com.daltavia.pins_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomKickUserReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMuteMicReq
import com.daltavia.pins_common.base.BaseViewModel

/** Seat actions: take a seat, leave or be taken off one, open or close its mic, and put a user out. Failures are toasted. */
class GlobalChatRoomMicManageViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomPinsRepository() }
    private val toastError: (Int, String?) -> Unit = { _, msg -> ToastUtil.showToast(msg) }

    fun requestUpMic(roomId: Long, seat: Int) = viewModelScope.launchOnHttp({
        repository.applyUpMic(ChatRoomMicInfoReq(AppAccountHelper.userId, roomId, seat))
    }, onError = toastError)

    /** [optUid] 0 when the user leaves his own seat, else the operator taking [targetUserId] off. */
    fun requestDownMic(targetUserId: Long, roomId: Long, seat: Int, optUid: Long) = viewModelScope.launchOnHttp({
        repository.downMic(ChatRoomMicDownReq(if (optUid > 0) optUid else AppAccountHelper.userId, roomId, targetUserId, seat))
    }, onError = toastError)

    fun requestOptUserOnMic(roomId: Long, targetUserId: Long, selfId: Long, logTag: String) = viewModelScope.launchOnHttp({
        repository.optUserOnMic(ChatRoomKickUserReq(selfId, roomId, targetUserId))
    }, onError = toastError)

    fun requestKickUser(roomId: Long, targetUserId: Long, selfId: Long, logTag: String) = viewModelScope.launchOnHttp({
        repository.kickUser(ChatRoomKickUserReq(selfId, roomId, targetUserId))
    }, onError = toastError)

    /** [type] 1 closes the seat's mic, 2 opens it. */
    fun requestMuteMic(roomId: Long, userId: Long, seat: Int, type: Int) = viewModelScope.launchOnHttp({
        repository.muteMic(ChatRoomMuteMicReq(userId, roomId, seat, type))
    }, onError = toastError)
}
