/*
 * Supplies paged chat-room user lists to the ConvertListViewModel base, which calls
 * provideHttpRequest for each page, converts the response through convertHttpDataToListData and
 * asks handleLoadMoreState whether another page may load. initArgs must run before the first load,
 * because it sets the room and list type that choose the request.
 */
package com.daltavia.module_chatroom.viewmodel

import com.daltavia.module_chatroom.bean.ChatRoomUserListBean
import com.daltavia.module_chatroom.repository.ChatRoomUserInforListRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomDetailsReq
import com.daltavia.module_chatroom.repository.request.ChatRoomUserInforListReq
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel

class ChatRoomUserInforListViewModel : ConvertListViewModel<Any, ChatRoomUserListBean>() {

    private val mRepository by lazy { ChatRoomUserInforListRepository() }

    private var mRoomId: Long = 0

    private var mRelation = 5

    //1 魅力值榜单 2 禁言人员 3管理员 4在线 5富豪榜
    private var mListType = 3

    fun initArgs(roomId: Long, listType: Int) {
        mRoomId = roomId
        mListType = listType
    }

    override suspend fun provideHttpRequest(page: Int): Any? {
        // Types 3, 2 and 4 request the manager, mute and online lists for mRoomId and ignore page.
        // Every other type, including 1 and 5, falls to the paged request with the fixed relation
        // value.
        return when (mListType) {
            3 -> {
                mRepository.requestHttpManagerList(ChatRoomDetailsReq(AppAccountHelper.userId, mRoomId))
            }
            2 -> {
                mRepository.requestHttpMuteList(ChatRoomDetailsReq(AppAccountHelper.userId, mRoomId))
            }
            4 -> {
                mRepository.requestHttpOnlineList(ChatRoomDetailsReq(AppAccountHelper.userId, mRoomId))
            }
            else -> {
                mRepository.requestHttpData(
                    ChatRoomUserInforListReq(
                        AppAccountHelper.userId,
                        mRelation, page
                    )
                )
            }
        }

    }

    override fun convertHttpDataToListData(httpData: ChatRoomUserListBean): List<Any>? {
        return httpData.list
    }

    override fun handleLoadMoreState(httpData: ChatRoomUserListBean, pageData: List<Any>): Boolean {
        // Another page is allowed only when totalCount is at least pageNo and the page came back
        // full; for example, pageSize 20 with 12 items stops paging.
        return httpData.totalCount >= httpData.pageNo
                && httpData.pageSize == pageData.size
    }

    fun checkDataEmpty(data: List<Any>) {
        if (data.isNotEmpty()) {
            return
        }
        mLiveData4DataErrorOrEmpty.value =
            1001 to ""
    }
}
