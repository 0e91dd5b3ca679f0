/*
 * Wraps each of the room page's server calls in a suspend function. Each one builds its request
 * body, mostly with the signed-in user's id from `AppAccountHelper`, calls `ChatRoomApiService`,
 * and runs the call through `executeHttp` from `BaseRepository`, which shapes the result the view
 * models receive. `ChatRoomFollowRepository` differs in that its caller supplies the user's own
 * id.
 */
package com.daltavia.module_chatroom.repository

import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.daltavia.module_chatroom.api.ChatRoomApiService
import com.daltavia.module_chatroom.repository.request.ChatRoomBannerListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEmptyCounterReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEnterRoomReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFollowReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFullRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomInfoCardReq
import com.daltavia.module_chatroom.repository.request.ChatRoomModifyInfoReq
import com.daltavia.module_chatroom.repository.request.ChatRoomOperateUserReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_common.base.BaseRepository

/** The room page's server calls. */
class ChatRoomRepository : BaseRepository() {
    /**
     * A getter rather than a stored field, so `RetrofitUtil.createApiService` runs on every use.
     */
    private val api: ChatRoomApiService get() = RetrofitUtil.createApiService(ChatRoomApiService::class.java)
    /**
     * Read again on each call, so every request carries whichever account is signed in at that
     * moment.
     */
    private val me get() = AppAccountHelper.userId

    suspend fun requestBannerList(roomId: Long) = executeHttp { api.requestBannerList(ChatRoomBannerListReq(me, roomId)) }

    suspend fun requestEnterRoom(roomId: Long, entranceType: Int) = executeHttp { api.requestEnterRoom(ChatRoomEnterRoomReq(me, roomId, entranceType)) }

    /**
     * The module id goes into the second slot of `ChatRoomBaseReq`, the slot the play-config call
     * uses for a room id.
     */
    suspend fun requestRoomMenus(moduleId: Long) = executeHttp { api.getRoomConfig(ChatRoomBaseReq(me, moduleId)) }

    suspend fun requestChatRoomPlayUrl(roomId: Long, roomTag: String) = executeHttp { api.requestPlayCfgList(ChatRoomBaseReq(me, roomId)) }

    suspend fun requestUserInfoCard(roomId: Long, userId: Long) = executeHttp { api.getUserInfoCard(ChatRoomInfoCardReq(me, roomId, userId)) }

    suspend fun follow(userId: Long) = executeHttp { api.follow(Follow(me, userId)) }

    suspend fun cancelFollow(userId: Long) = executeHttp { api.cancelFollow(CancelFollow(me, userId)) }

    /**
     * `type` 1 sets the manager role and 2 removes it; `operateMute` uses the same 1/2 convention
     * for muting.
     */
    suspend fun operateAdmin(roomId: Long, targetUserId: Long, type: Int) = executeHttp { api.operateAdmin(ChatRoomOperateUserReq(me, roomId, targetUserId, type)) }

    suspend fun operateMute(roomId: Long, targetUserId: Long, type: Int) = executeHttp { api.operateMute(ChatRoomOperateUserReq(me, roomId, targetUserId, type)) }

    /**
     * Clears the counter of `targetUserId` in `roomId`.
     */
    suspend fun emptyCounter(roomId: Long, targetUserId: Long) = executeHttp { api.requestEmptyCounter(ChatRoomEmptyCounterReq(me, roomId, targetUserId)) }

    /**
     * `value` is always a string: switches send "1" or "0", and the password setting sends its
     * text.
     */
    suspend fun modifyRoomInfo(roomId: Long, optType: Int, value: String) = executeHttp { api.requestModifyRoomInfo(ChatRoomModifyInfoReq(me, roomId, optType, value)) }

    suspend fun sendGift(req: ChatRoomSendGiftReq) = executeHttp { api.requestSendGift(req) }

    /**
     * A room's own ranking (`rankType` 5 or 6). The full-server call below sends no room id.
     */
    suspend fun requestRoomRank(roomId: Long, rankType: Int, dateType: Int) = executeHttp { api.requestRoomRank(ChatRoomRankReq(me, roomId, rankType, dateType)) }

    suspend fun requestFullServerRank(rankType: Int, dateType: Int) = executeHttp { api.requestFullServerRank(ChatRoomFullRankReq(me, rankType, dateType)) }
}

/** Reports whether the user follows the room. */
class ChatRoomFollowRepository : BaseRepository() {
    private val api: ChatRoomApiService get() = RetrofitUtil.createApiService(ChatRoomApiService::class.java)

    /**
     * `followState` is 1 to follow and 2 to stop following; `selfId` comes from the caller, not
     * from `AppAccountHelper`.
     */
    suspend fun reportFollowState(selfId: Long, userId: Long, followState: Int) = executeHttp {
        api.reportFollowState(ChatRoomFollowReq(selfId, userId, followState))
    }
}
