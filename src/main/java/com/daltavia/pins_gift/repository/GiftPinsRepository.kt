/*
 * Fetches the gift panel: the Retrofit service comes from HttpManager on first use, and each
 * request goes through the base class's executeHttp.
 */
package com.daltavia.pins_gift.repository

import com.daltavia.network.HttpManager
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_gift.api.GiftApiService
import com.daltavia.pins_gift.repository.request.GiftInfoReq

class GiftPinsRepository : BaseRepository() {
    private val api by lazy { HttpManager.getInstance().getService(GiftApiService::class.java) }

    suspend fun requestGiftInfo(req: GiftInfoReq) = executeHttp { api.giftPanel(req) }
}
