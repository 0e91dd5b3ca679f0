/*
 * Declares the Retrofit endpoints for voice chat rooms: mic seats, room entry, exit and closing,
 * user removal, password checks and room recommendations. Every call is a suspend POST with a
 * request object as its body, so callers must run it from a coroutine. Each reply is wrapped in
 * BaseResponse and typed Any where no specific payload type is declared. Several endpoints share
 * one request class and differ only by path, so changing a shared class changes the body of every
 * endpoint that uses it.
 */
package com.daltavia.pins_chatroom.api

import com.callenia.baselibrary.bean.ChatRoomCheckInfo
import com.callenia.baselibrary.bean.ChatRoomRecommendBean
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean
import com.daltavia.pins_chatroom.bean.ChatRoomHeartbeatBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.bean.CreateRoomResultBean
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckCreateReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomKickUserReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMuteMicReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomUploadCoverReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyRoomPswReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatRoomPinsApiService {

    @POST("group/voiceRoom/downMic")
    suspend fun downMic(@Body request: ChatRoomMicDownReq): BaseResponse<Any>

    /**
     * muteMic and lockMic both send ChatRoomMuteMicReq, so only the path separates the two
     * actions.
     */
    @POST("group/voiceRoom/muteMic")
    suspend fun muteMic(@Body request: ChatRoomMuteMicReq): BaseResponse<Any>

    @POST("group/voiceRoom/lockMic")
    suspend fun lockMic(@Body request: ChatRoomMuteMicReq): BaseResponse<Any>

    @POST("group/voiceRoom/uploadRoomCover")
    suspend fun uploadChatRoomCover(@Body request: ChatRoomUploadCoverReq): BaseResponse<Any>

    /**
     * applyUpMic and getMicUserInfo both send ChatRoomMicInfoReq. The first posts to onMic, and
     * the second returns a ChatRoomMicUserInfoBean.
     */
    @POST("group/voiceRoom/onMic")
    suspend fun applyUpMic(@Body request: ChatRoomMicInfoReq): BaseResponse<Any>

    @POST("group/voiceRoom/getMicUserInfo")
    suspend fun getMicUserInfo(@Body request: ChatRoomMicInfoReq): BaseResponse<ChatRoomMicUserInfoBean>

    /**
     * Uses the same ChatRoomCheckCreateReq body as checkRoomCreate but returns a
     * ChatRoomRecommendBean.
     */
    @POST("group/voiceRoom/getRecInfo")
    suspend fun requestRecommendRoom(@Body request: ChatRoomCheckCreateReq): BaseResponse<ChatRoomRecommendBean>

    @POST("group/voiceRoom/refreshRoomData")
    suspend fun refreshRoomData(@Body request: ChatRoomBaseReq): BaseResponse<ChatRoomHeartbeatBean>

    /**
     * exitRoom and closeRoom take the same ChatRoomExitRoomReq, so the path alone decides which
     * action the server performs.
     */
    @POST("group/voiceRoom/exitRoom")
    suspend fun requestExitRoom(@Body request: ChatRoomExitRoomReq): BaseResponse<Any>

    @POST("group/voiceRoom/closeRoom")
    suspend fun closeRoom(@Body request: ChatRoomExitRoomReq): BaseResponse<Any>

    @POST("group/voiceRoom/checkCreate")
    suspend fun checkRoomCreate(@Body request: ChatRoomCheckCreateReq): BaseResponse<ChatRoomCheckCreateBean>

    /**
     * kickUser and optUserOnMic share ChatRoomKickUserReq, so the path picks the action taken on
     * the user.
     */
    @POST("group/voiceRoom/kickUser")
    suspend fun kickUser(@Body request: ChatRoomKickUserReq): BaseResponse<Any>

    @POST("group/voiceRoom/optUserOnMic")
    suspend fun optUserOnMic(@Body request: ChatRoomKickUserReq): BaseResponse<Any>

    /**
     * This path sits under im/ instead of group/voiceRoom/ like the rest. Retrofit resolves each
     * relative path against the base URL.
     */
    @POST("im/verifyRoomPassword")
    suspend fun verifyRoomPassword(@Body request: ChatRoomVerifyRoomPswReq): BaseResponse<Any>

    @POST("group/voiceRoom/enterRoomPreChek")
    suspend fun requestPreCheckRoomInfo(@Body request: ChatRoomCheckReq): BaseResponse<ChatRoomCheckInfo>

    @POST("group/voiceRoom/createRoom")
    suspend fun createChatRoom(@Body request: ChatRoomCreateRoomReq): BaseResponse<CreateRoomResultBean>

}
