/*
 * Declares Retrofit endpoints for app startup and configuration. Each one is a suspend POST that
 * sends its request object as the body and returns the payload wrapped in BaseResponse. It must
 * therefore be called from a coroutine.
 */
package com.daltavia.pins_appconfig.api

import com.callenia.baselibrary.bean.AppInitRequest
import com.callenia.baselibrary.bean.AppInitResult
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.bean.HtmlInfoBean
import com.daltavia.pins_appconfig.bean.ServerTimeBean
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_appconfig.repository.request.AppConfigReq
import com.daltavia.pins_appconfig.repository.request.ServerTimeReq
import com.daltavia.pins_appconfig.repository.request.SwitchConfigReq
import retrofit2.http.Body
import retrofit2.http.POST

interface AppConfigPinsApiService {

    /**
     * app启动接口
     */
    @POST("/login/initApp")
    suspend fun appInit(@Body request: AppInitRequest): BaseResponse<AppInitResult>

    /**
     * 服务器时间
     */
    @POST("core/serverInfo")
    suspend fun requestServerTime(@Body request: ServerTimeReq): BaseResponse<ServerTimeBean>

    /**
     * 获取Banner
     */
    @POST("core/bannerList")
    suspend fun requestBannerList(@Body request: AppConfigReq): BaseResponse<BannerListBean>

    /**
     * 获取H5地址
     */
    @POST("core/getH5MenuCfg")
    suspend fun requestHtmlUrl(@Body request: AppConfigReq): BaseResponse<HtmlInfoBean>

    /**
     * Fetches switch settings. The relative "core/..." paths resolve under the base URL, while the
     * leading slash in "/login/initApp" resolves from the host root.
     */
    @POST("core/switchConfig")
    suspend fun switchConfig(@Body request: SwitchConfigReq): BaseResponse<SwitchConfigBean>


}
