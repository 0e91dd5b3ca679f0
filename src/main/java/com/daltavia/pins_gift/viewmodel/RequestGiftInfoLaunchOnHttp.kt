/*
 * Fetches gift panel data for a user and room through the view model's repository and posts the
 * outcome to its LiveData.
 */
package com.daltavia.pins_gift.viewmodel

import com.daltavia.network.core.HttpResult
import com.daltavia.pins_gift.repository.request.GiftInfoReq

suspend fun GiftPinsViewModel.requestGiftInfoLaunchOnHttp(userId: Long, roomId: Long) {
    val req = GiftInfoReq(userId, roomId)
    when (val result = mRepository.requestGiftInfo(req)) {
        is HttpResult.Failure -> {
            // On failure the gift data is cleared to null, and the error code and message are
            // posted as a pair.
            mLiveData4GiftInfo.postValue(null)
            mLiveData4DataErrorOrEmpty.postValue(result.errorCode to result.errorMsg)
        }
        is HttpResult.Success -> {
            mLiveData4GiftInfo.postValue(result.data)
        }
    }
}
