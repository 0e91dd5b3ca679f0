/*
 * Polls quick-accost users in a loop for as long as the coroutine is active. Each round requests
 * by the current user id and takes the next wait time from the response. When users come back, it
 * increments CacheData.accost_num, appends the response JSON to accost_msg and calls the router.
 * It then shows the count on the main thread and waits.
 */
package com.daltavia.module_fate.widget

import com.callenia.baselibrary.utils.CacheData
import com.hjq.gson.factory.GsonFactory
import com.daltavia.module_fate.bean.QuickAccostUserBean
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * 功能：定时拉取速配列表
 */
internal suspend fun OnlineNotifyView.pollQuickAccost() {
    while (coroutineContext.isActive) {
        val response = repository.getQuickAccostUser(AppAccountHelper.userId)
        // The 60000 ms default applies after a failed request or a null, zero or negative
        // nextPullTime; a nextPullTime of 30000 gives a 30 s wait.
        var time = 60000L
        if (response is HttpResult.Success) {
            time = response.data?.nextPullTime ?: 0
            if (time <= 0) {
                time = 60000L
            }
            if (response.data?.userList?.isNotEmpty() == true) {
                CacheData.accost_num++
                CacheData.accost_msg += GsonFactory.getSingletonGson().toJson(response.data!!) + ","
                appModuleRouter?.getAccostAide50Data()
            }
            // The count is shown after every successful response, including ones with no users.
            withContext(Dispatchers.Main) {
                showAccostNum(CacheData.accost_num)
            }
        }
        // delay is cancellable, so cancelling the coroutine ends the loop here or at the isActive
        // check.
        delay(time)
    }
}
