/*
 * Holds a chat-room follow toggle and an @-mention event for observers. followStateResult is the
 * one place the current follow state lives: updateFollowState seeds it, and reportFollowState
 * reads it to choose the server action, then flips it only after the request succeeds.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.repository.ChatRoomFollowRepository
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel

class ChatRoomFollowViewModel : BaseViewModel() {

    private val repository by lazy { ChatRoomFollowRepository() }
    val followStateResult: MutableResult<Boolean> by lazy {
        MutableResult<Boolean>()
    }
    val atUserResult: MutableResult<AtUserInfoBean> by lazy {
        MutableResult()
    }

    fun updateFollowState(value: Boolean) {
        followStateResult.value = value
    }

    fun reportFollowState(userId: Long, block: (() -> Unit)? = null) {
        // A null state counts as not followed, so without a prior updateFollowState the first
        // report sends 1.
        val isFollow = followStateResult.value ?: false
        // 2：取消关注，1：关注
        val followState = if (isFollow) 2 else 1
        viewModelScope.launchOnHttp({
            repository.reportFollowState(AppAccountHelper.userId, userId, followState = followState)
        }, onSuccess = {
            followStateResult.value = !isFollow
            block?.invoke()
        }, onError = { code, error ->
        })
    }

    fun addAtUserInfo(userId: Long, userName: String, isAdd: Boolean) {
        atUserResult.value = AtUserInfoBean(userId.toString(),userName,isAdd)
    }

}
