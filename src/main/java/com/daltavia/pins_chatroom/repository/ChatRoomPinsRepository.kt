/*
 * Wraps each room endpoint of ChatRoomPinsApiService in BaseRepository.executeHttp, so every call
 * suspends and returns an HttpResult. The result is Success with the data when the response
 * succeeds and carries data. Otherwise it is Failure with the server's code and message, or -1 and
 * the exception's message when the call throws. Each method passes its request on unchanged and
 * adds no logic of its own.
 */
package com.daltavia.pins_chatroom.repository

import com.daltavia.network.HttpManager
import com.daltavia.pins_chatroom.api.ChatRoomPinsApiService
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckCreateReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomKickUserReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMuteMicReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyRoomPswReq
import com.daltavia.pins_common.base.BaseRepository

/** The room requests other modules make: pre-check, password, create, exit, and the seat actions. */
class ChatRoomPinsRepository : BaseRepository() {
    /**
     * This is a getter, not a stored field, so the service is asked of HttpManager again each time
     * a request reads api.
     */
    private val api get() = HttpManager.getInstance().getService(ChatRoomPinsApiService::class.java)

    suspend fun requestRoomCreateData(req: ChatRoomCheckCreateReq) = executeHttp { api.checkRoomCreate(req) }
    suspend fun requestPreCheckRoomInfo(req: ChatRoomCheckReq) = executeHttp { api.requestPreCheckRoomInfo(req) }
    suspend fun verifyRoomPassword(req: ChatRoomVerifyRoomPswReq) = executeHttp { api.verifyRoomPassword(req) }
    suspend fun createChatRoom(req: ChatRoomCreateRoomReq) = executeHttp { api.createChatRoom(req) }
    suspend fun requestExitRoom(req: ChatRoomExitRoomReq) = executeHttp { api.requestExitRoom(req) }
    suspend fun applyUpMic(req: ChatRoomMicInfoReq) = executeHttp { api.applyUpMic(req) }
    suspend fun downMic(req: ChatRoomMicDownReq) = executeHttp { api.downMic(req) }
    suspend fun muteMic(req: ChatRoomMuteMicReq) = executeHttp { api.muteMic(req) }
    suspend fun kickUser(req: ChatRoomKickUserReq) = executeHttp { api.kickUser(req) }
    /**
     * Takes the same request type as kickUser: the acting user, the room and the target user.
     */
    suspend fun optUserOnMic(req: ChatRoomKickUserReq) = executeHttp { api.optUserOnMic(req) }
}
