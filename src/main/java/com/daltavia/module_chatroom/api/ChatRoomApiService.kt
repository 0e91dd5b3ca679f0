/*
 * Declares the Retrofit service for voice-room features: room lists and details, entering rooms,
 * follows, rankings, gifts, party boxes, settlement, chat, room settings, music, admin and mute
 * changes, and user lists. Every method is a suspend POST whose request object is sent as the
 * body, and the reply is parsed into a BaseResponse around a typed payload; callers must run
 * inside a coroutine, and Retrofit throws on failed HTTP calls. Some paths are shared by two
 * methods with different request or response types: getRoomDetail, getRankData and modifyRoomInfo.
 * sendChatMsg's path starts with "/", so Retrofit resolves it from the host root rather than under
 * the base URL's path.
 */
package com.daltavia.module_chatroom.api

import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.daltavia.module_chatroom.bean.ChatRoomBannerListDataBean
import com.daltavia.module_chatroom.bean.ChatRoomBasicConfigBean
import com.daltavia.module_chatroom.bean.ChatRoomMusicBean
import com.daltavia.module_chatroom.bean.ChatRoomPartyBoxGiftListBean
import com.daltavia.module_chatroom.bean.ChatRoomPartyBoxListBean
import com.daltavia.module_chatroom.bean.ChatRoomPlayCfgBean
import com.daltavia.module_chatroom.bean.ChatRoomRankListBean
import com.daltavia.module_chatroom.bean.ChatRoomRoomDetailsList
import com.daltavia.module_chatroom.bean.ChatRoomRoomListListBean
import com.daltavia.module_chatroom.bean.ChatRoomSendGiftResultBean
import com.daltavia.module_chatroom.bean.ChatRoomSettleBean
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.bean.ChatRoomUserListBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMessageBean
import com.daltavia.module_chatroom.message.repsitory.request.ChatRoomMessageReq
import com.daltavia.module_chatroom.repository.request.ChatRoomBannerListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomChooseMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomDetailsReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEmptyCounterReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEnterRoomReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFixRoomInfoReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFollowReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFullRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomInfoCardReq
import com.daltavia.module_chatroom.repository.request.ChatRoomModifyInfoReq
import com.daltavia.module_chatroom.repository.request.ChatRoomMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomOperateUserReq
import com.daltavia.module_chatroom.repository.request.ChatRoomPartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomReceivePartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRoomListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.module_chatroom.repository.request.ChatRoomUserInforListReq
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    Add   an API interface for managing rooms
 */
interface ChatRoomApiService {

    /**
     * 获取语音房间列表
     * @param request 请求体
     * @return 响应体
     * @see ChatRoomRoomListReq
     * @see ChatRoomRoomListListBean
     */
    @POST("group/voiceRoom/getRoomList")
    suspend fun requestChatRoomList(@Body request: ChatRoomRoomListReq): BaseResponse<ChatRoomRoomListListBean>

    /**
     * Posts the same ChatRoomDetailsReq to the same getRoomDetail path as requestRoomDetails. The
     * reply is parsed into ChatRoomEnterDetailsBean, the type requestEnterRoom also returns, so
     * one server reply can be read into either bean.
     */
    @POST("group/voiceRoom/getRoomDetail")
    suspend fun requestRoomNotice(@Body request: ChatRoomDetailsReq): BaseResponse<ChatRoomEnterDetailsBean>

    /**
     * 获取房间详情
     */
    @POST("group/voiceRoom/getRoomDetail")
    suspend fun requestRoomDetails(@Body request: ChatRoomDetailsReq): BaseResponse<ChatRoomRoomDetailsList>

    /**
     * 进入房间
     */
    @POST("group/voiceRoom/enterRoom")
    suspend fun requestEnterRoom(@Body request: ChatRoomEnterRoomReq): BaseResponse<ChatRoomEnterDetailsBean>


    /**
     * 取关
     */
    @POST("core/unFollow")
    suspend fun cancelFollow(@Body request: CancelFollow): BaseResponse<Any>

    /**
     * 关注
     */
    @POST("core/follow")
    suspend fun follow(@Body request: Follow): BaseResponse<FollowResult>

    /**
     * 房间排行榜
     * @param request 请求体
     * @return 响应体
     * @see ChatRoomRankReq
     * @see ChatRoomRankListBean
     */
    @POST("group/voiceRoom/getRankData")
    suspend fun requestRoomRank(@Body request: ChatRoomRankReq): BaseResponse<ChatRoomRankListBean>

    /**
     * 全服排行榜
     * @param request 请求体
     */
    @POST("group/voiceRoom/getRankData")
    suspend fun requestFullServerRank(@Body request: ChatRoomFullRankReq): BaseResponse<ChatRoomRankListBean>

    /**
     * 上报用户关注房间状态
     * @param request 请求体
     * @return 响应体
     * @see ChatRoomFollowReq
     * @see Any
     */
    @POST("group/voiceRoom/followRoom")
    suspend fun reportFollowState(@Body request: ChatRoomFollowReq): BaseResponse<Any>

    /**
     * 送礼
     */
    @POST("group/voiceRoom/giveGift")
    suspend fun requestSendGift(@Body request: ChatRoomSendGiftReq): BaseResponse<ChatRoomSendGiftResultBean>

    /**
     * 领取宝箱
     */
    @POST("group/voiceRoom/receivePartyBox")
    suspend fun receivePartyBox(@Body request: ChatRoomReceivePartyBoxReq): BaseResponse<ChatRoomPartyBoxGiftListBean>

    /**
     * 获取游戏配置列表
     */
    @POST("group/voiceRoom/getPlayCfgList")
    suspend fun requestPlayCfgList(@Body request: ChatRoomBaseReq): BaseResponse<ChatRoomPlayCfgBean>

    /**
     * 获取宝箱列表
     */
    @POST("group/voiceRoom/getPartyBoxList")
    suspend fun requestPartyBox(@Body request: ChatRoomPartyBoxReq): BaseResponse<ChatRoomPartyBoxListBean>

    /**
     * 获取房间结算数据
     */
    @POST("group/voiceRoom/getRoomSettleData")
    suspend fun requestRoomSettleData(@Body request: ChatRoomBaseReq): BaseResponse<ChatRoomSettleBean>

    /**
     * 发送聊天请求
     */
    @POST("/group/voiceRoom/sendChatMsg")
    suspend fun sendChatMsg(@Body request: ChatRoomMessageReq): BaseResponse<ChatRoomMessageBean>
    /**
     * 修改房间常规信息
     */
    @POST("group/voiceRoom/modifyRoomInfo")
    suspend fun requestModifyRoomInfo(@Body request: ChatRoomModifyInfoReq): BaseResponse<Any>

    /**
     * 保存房间公告
     */
    @POST("group/voiceRoom/modifyRoomInfo")
    suspend fun saveRoomNotice(@Body request: ChatRoomFixRoomInfoReq): BaseResponse<Any>

    /**
     * 获取房间配置
     */
    @POST("group/voiceRoom/getRoomConfig")
    suspend fun getRoomConfig(@Body request: ChatRoomBaseReq): BaseResponse<ChatRoomBasicConfigBean>

    /**
     * 获取 Banner 列表
     */
    @POST("group/voiceRoom/getBannerList")
    suspend fun requestBannerList(@Body request:  ChatRoomBannerListReq):BaseResponse<ChatRoomBannerListDataBean>

    /**
     * 获取点歌数据
     */
    @POST("group/voiceRoom/getMusicInfoList")
    suspend fun getMusicInfoList(
        @Body request: ChatRoomMusicReq)
    : BaseResponse<ChatRoomMusicBean>

    /**
     * 点歌接口
     */
    @POST("group/voiceRoom/chooseMusic")
    suspend fun chooseMusic(@Body request: ChatRoomChooseMusicReq): BaseResponse<Any>


    /**
     * 房间信息变更，一般确定/取消管理员使用
     */
    @POST("group/voiceRoom/setRoomAdmin")
    suspend fun operateAdmin(@Body request: ChatRoomOperateUserReq): BaseResponse<Any>

    /**
     * 房间信息变更，一般确定/取消禁言使用
     */
    @POST("group/voiceRoom/muteUser")
    suspend fun operateMute(@Body request: ChatRoomOperateUserReq): BaseResponse<Any>

    /**
     * 移除歌曲
     */
    @POST("group/voiceRoom/removeMusic")
    suspend fun removeMusic(@Body request: ChatRoomRemoveMusicReq): BaseResponse<Any>

    /**
     * 获取管理列表
     */
    @POST("group/voiceRoom/getRoomAdminList")
    suspend fun getManagersList(@Body request: ChatRoomDetailsReq): BaseResponse<ChatRoomUserListBean>

    /**
     * 获取禁言列表
     */
    @POST("group/voiceRoom/getMuteList")
    suspend fun getMuteList(@Body request: ChatRoomDetailsReq): BaseResponse<ChatRoomUserListBean>

    /**
     * 获取在线用户列表
     */
    @POST("group/voiceRoom/getOnlineUserList")
    suspend fun getOnlineList(@Body request: ChatRoomDetailsReq): BaseResponse<ChatRoomUserListBean>

    /**
     * 获取足迹列表
     */
    @POST("core/myFollowList")
    suspend fun getVisitUserList(@Body request: ChatRoomUserInforListReq): BaseResponse<ChatRoomUserListBean>


    /**
     * 获取用户详情
     */
    @POST("group/voiceRoom/getUserInfoCard")
    suspend fun getUserInfoCard(@Body request: ChatRoomInfoCardReq): BaseResponse<ChatRoomUserInfoBean>

    /**
     * 清空计数器
     */
    @POST("group/voiceRoom/clearCounter")
    suspend fun requestEmptyCounter(@Body request: ChatRoomEmptyCounterReq): BaseResponse<Any>




}
