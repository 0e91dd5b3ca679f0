/*
 * Wraps the app-config calls: switches, banners, H5 menu and server time. Each goes through
 * executeHttp, which yields an HttpResult. userHtmlConfigRequest stores a successful H5 menu in
 * GlobalHtmlHelper and reports a failure to the view model.
 */
package com.daltavia.pins_appconfig.repository

import com.callenia.baselibrary.utils.ConfigValue
import com.daltavia.network.HttpManager
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_appconfig.api.AppConfigPinsApiService
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_appconfig.repository.request.AppConfigReq
import com.daltavia.pins_appconfig.repository.request.ServerTimeReq
import com.daltavia.pins_appconfig.repository.request.SwitchConfigReq
import com.daltavia.pins_appconfig.viewmodel.GlobalAppConfigViewModel
import com.daltavia.pins_common.base.BaseRepository

class AppConfigPinsRepository : BaseRepository() {
    /**
     * Made lazily from HttpManager's instance, so this repository keeps the base URL current at
     * its first call.
     */
    private val apiService: AppConfigPinsApiService by lazy {
        HttpManager.getInstance().getService(AppConfigPinsApiService::class.java)
    }

    suspend fun switchConfig(req: SwitchConfigReq) = executeHttp { apiService.switchConfig(req) }

    suspend fun requestBannerList(req: AppConfigReq) = executeHttp { apiService.requestBannerList(req) }

    suspend fun requestHtmlUrl(req: AppConfigReq) = executeHttp { apiService.requestHtmlUrl(req) }

    suspend fun requestServerTime(req: ServerTimeReq) = executeHttp { apiService.requestServerTime(req) }
}

/** Loads the user's H5 menu; a failure goes to the view model's error LiveData. */
suspend fun userHtmlConfigRequest(userId: Long, vm: GlobalAppConfigViewModel) {
    // A new repository is made per call. Success replaces the global H5 menu. Failure posts the
    // pair (code, message), and postValue lets this run off the main thread.
    when (val res = AppConfigPinsRepository().requestHtmlUrl(AppConfigReq(userId, ConfigValue.PKG_NAME))) {
        is HttpResult.Success -> GlobalHtmlHelper.updateHtmlInfo(res.data)
        is HttpResult.Failure -> vm.mLiveData4DataErrorOrEmpty.postValue(res.errorCode to res.errorMsg)
    }
}
