/*
 * Fetches live room lists. requestRoomList runs the roomList call through executeHttp, and callers
 * check its HttpResult.
 */
package com.daltavia.module_live.repository

import com.daltavia.module_live.api.LiveApiService
import com.daltavia.module_live.bean.LiveRoomListReq
import com.daltavia.network.HttpManager
import com.daltavia.pins_common.base.BaseRepository

class LiveRepository : BaseRepository() {
    private val api by lazy { HttpManager.getInstance().getService(LiveApiService::class.java) }

    suspend fun requestRoomList(req: LiveRoomListReq) = executeHttp { api.roomList(req) }
}
