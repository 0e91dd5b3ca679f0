/*
 * Fetches chat room member lists over HTTP: visitors, online users, managers and muted users. Each
 * suspend method wraps one ChatRoomApiService call in BaseRepository's executeHttp, and all four
 * share one API service.
 */
package com.daltavia.module_chatroom.repository

import com.daltavia.module_chatroom.api.ChatRoomApiService
import com.daltavia.module_chatroom.repository.request.ChatRoomDetailsReq
import com.daltavia.module_chatroom.repository.request.ChatRoomUserInforListReq
import com.daltavia.pins_common.base.BaseRepository

class ChatRoomUserInforListRepository: BaseRepository() {

    /**
     * Created on the first request, not when the repository is built.
     */
    private val apiService: ChatRoomApiService by lazy {
        RetrofitUtil.createApiService(ChatRoomApiService::class.java)
    }

    suspend fun requestHttpData(req: ChatRoomUserInforListReq) = executeHttp {
        apiService.getVisitUserList(req)
    }

    suspend fun requestHttpOnlineList(req: ChatRoomDetailsReq) = executeHttp {
        apiService.getOnlineList(req)
    }

    suspend fun requestHttpManagerList(req: ChatRoomDetailsReq) = executeHttp {
        apiService.getManagersList(req)
    }

    suspend fun requestHttpMuteList(req: ChatRoomDetailsReq) = executeHttp {
        apiService.getMuteList(req)
    }
}
