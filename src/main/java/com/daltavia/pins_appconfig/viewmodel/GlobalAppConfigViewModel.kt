/*
 * Fetches per-user app configuration from the server and passes the results to global helper
 * objects. initAppConfig starts three independent requests, each in its own coroutine on
 * viewModelScope, so they run concurrently and are cancelled if the view model is cleared. On
 * success, switch and banner results go to GlobalSwitchHelper and GlobalBannerHelper. Failures are
 * ignored, so those helpers keep whatever they already hold.
 */
package com.daltavia.pins_appconfig.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.SystemUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_appconfig.repository.AppConfigPinsRepository
import com.daltavia.pins_appconfig.repository.request.AppConfigReq
import com.daltavia.pins_appconfig.repository.request.SwitchConfigReq
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

class GlobalAppConfigViewModel : BaseViewModel() {

    private val mRepository: AppConfigPinsRepository by lazy {
        AppConfigPinsRepository()
    }

    /**
     * Launch order does not fix completion order: each request finishes on its own, so callers
     * must not assume the HTML config arrives before banners or switches.
     */
    fun initAppConfig(userId: Long) {
        requestUserHtmlConfig(userId)
        requestUserBannerConfig(userId)
        requestSwitchConfig(userId)
    }

    fun requestSwitchConfig(userId: Long) {
        viewModelScope.launch {
            // Pairs the user ID with the app version and the developCode and CHANNEL values from
            // ConfigValue.
            val switchConfigReq = SwitchConfigReq(
                userId,
                SystemUtil.getAppVer(),
                ConfigValue.developCode,
                ConfigValue.CHANNEL,
            )
            when (val res = mRepository.switchConfig(switchConfigReq)) {
                is HttpResult.Success -> {
                    GlobalSwitchHelper.updateSwitchConfig(res.data)
                }
                is HttpResult.Failure -> {
                    // 失败
                }
            }
        }
    }

    fun requestUserBannerConfig(userId: Long) {
        viewModelScope.launch {
            // Unlike the switch request, this one sends only the user ID and the package name.
            val appConfigReq = AppConfigReq(
                userId,
                ConfigValue.PKG_NAME
            )
            when (val res = mRepository.requestBannerList(appConfigReq)) {
                is HttpResult.Success -> {
                    GlobalBannerHelper.updateBannerInfo(res.data)
                }
                is HttpResult.Failure -> {
                    // 失败
                }
            }
        }
    }

    fun requestUserHtmlConfig(userId: Long) {
        viewModelScope.launch {
            // Delegates to a top-level repository function and passes the view model itself rather
            // than taking a result, so the response is handled inside that function, not here.
            com.daltavia.pins_appconfig.repository.userHtmlConfigRequest(userId, this@GlobalAppConfigViewModel)
        }
    }

}
