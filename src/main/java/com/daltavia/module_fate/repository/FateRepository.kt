/*
 * Gives callers the fate requests. Each suspend method runs one service call through executeHttp.
 * The Retrofit service is made from HttpManager's instance on first use and then kept.
 */
package com.daltavia.module_fate.repository

import com.daltavia.module_fate.api.FateApiService
import com.daltavia.module_fate.repository.request.FateOnlineUserReq
import com.daltavia.module_fate.repository.request.FateUserReq
import com.daltavia.network.HttpManager
import com.daltavia.pins_common.base.BaseRepository

class FateRepository : BaseRepository() {
    /**
     * Made lazily, so this repository keeps whatever base URL was current at its first request.
     */
    private val api by lazy { HttpManager.getInstance().getService(FateApiService::class.java) }

    suspend fun requestOnlineUserList(req: FateOnlineUserReq) = executeHttp { api.onlineUserList(req) }

    /**
     * Builds the request body from the bare id, so callers never handle FateUserReq.
     */
    suspend fun getQuickAccostUser(userId: Long) = executeHttp { api.quickAccostUser(FateUserReq(userId)) }
}
