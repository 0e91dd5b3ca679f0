/*
 * Declares the gift panel call as a suspending Retrofit POST to gift/giftPanel, with the request
 * object sent as its body.
 */
package com.daltavia.pins_gift.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_gift.bean.GiftListInfoBean
import com.daltavia.pins_gift.repository.request.GiftInfoReq
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftApiService {
    @POST("gift/giftPanel")
    suspend fun giftPanel(@Body req: GiftInfoReq): BaseResponse<GiftListInfoBean>
}
