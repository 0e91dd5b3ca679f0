/*
 * Asks the server whether the current user can create a room and hands back the result in one of
 * two ways. checkRoomCreate delivers it to a callback, passing null on failure.
 * requestRoomCreateData posts it to LiveData, and posts errors to the base model's error LiveData
 * instead. Both send the same request and show the server's error message as a toast.
 */
package com.daltavia.pins_chatroom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckCreateReq
import com.daltavia.pins_common.base.BaseViewModel

class ChatRoomPinsViewModel : BaseViewModel() {
    val mRepository by lazy {
        ChatRoomPinsRepository()
    }
    /**
     * Filled only by requestRoomCreateData; checkRoomCreate never posts here.
     */
    val mLiveData4CheckCreateResult = MutableLiveData<ChatRoomCheckCreateResp>()

    fun checkRoomCreate(callBack: (ChatRoomCheckCreateResp?) -> Unit) {
        launchOnHttp {
            val req = ChatRoomCheckCreateReq(
                userId = AppAccountHelper.userId,
            )
            when (val result = mRepository.requestRoomCreateData(req)) {
                is HttpResult.Success -> {
                    callBack.invoke(result.data)
                }
                is HttpResult.Failure -> {
                    // Callers must handle null as the failure case; the toast is shown after the
                    // callback runs.
                    callBack.invoke(null)
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }

    fun requestRoomCreateData() {
        launchOnHttp {
            val req = ChatRoomCheckCreateReq(AppAccountHelper.userId)
            when (val result = mRepository.requestRoomCreateData(req)) {
                is HttpResult.Success -> {
                    mLiveData4CheckCreateResult.postValue(result.data)
                }
                is HttpResult.Failure -> {
                    // Posts the error code paired with its message so observers can tell failure
                    // from success.
                    mLiveData4DataErrorOrEmpty.postValue(result.errorCode to result.errorMsg)
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }
}
