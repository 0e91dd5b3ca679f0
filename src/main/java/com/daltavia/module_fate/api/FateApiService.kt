/*
 * Declares the fate module's Retrofit calls, each a suspending POST with a request object as its
 * body: one page of online users for a tab, and the users ready for a quick accost.
 */
package com.daltavia.module_fate.api

import com.daltavia.module_fate.bean.QuickAccostUserBean
import com.daltavia.module_fate.repository.request.FateOnlineUserReq
import com.daltavia.module_fate.repository.request.FateUserReq
import com.daltavia.module_fate.userlist.bean.FateUserListBean
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FateApiService {
    @POST("fate/onlineUserList")
    suspend fun onlineUserList(@Body req: FateOnlineUserReq): BaseResponse<FateUserListBean>

    /**
     * Sends only the user's id, wrapped in FateUserReq.
     */
    @POST("fate/quickAccostUser")
    suspend fun quickAccostUser(@Body req: FateUserReq): BaseResponse<QuickAccostUserBean>
}
