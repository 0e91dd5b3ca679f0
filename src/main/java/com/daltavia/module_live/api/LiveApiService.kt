/*
 * Declares the live room list call: a suspending POST of live/roomList with LiveRoomListReq as its
 * body.
 */
package com.daltavia.module_live.api

import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.bean.LiveRoomListReq
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveApiService {
    @POST("live/roomList")
    suspend fun roomList(@Body req: LiveRoomListReq): BaseResponse<GetLiveRoomListBean>
}
