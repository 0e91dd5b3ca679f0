package com.daltavia.pins_gift.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_gift.bean.GiftListInfoBean
import com.daltavia.pins_gift.repository.GiftPinsRepository

/** The gift panel's data: the coins and the gift lists, or null after a failure. */
class GiftPinsViewModel : BaseViewModel() {
    internal val mRepository = GiftPinsRepository()
    val mLiveData4GiftInfo = MutableLiveData<GiftListInfoBean?>()

    fun requestGiftInfo(userId: Long, roomId: Long) = launchOnHttp { requestGiftInfoLaunchOnHttp(userId, roomId) }
}
