package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.chatRedBadBanner
import com.callenia.baselibrary.event.EventBannerInfo
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.repository.AppConfigPinsRepository
import com.daltavia.pins_appconfig.repository.request.AppConfigReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Loads the user's banners from the server into GlobalBannerHelper. */
class EntrancePresenter {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun loadBanners(done: () -> Unit) {
        scope.launch {
            val res = AppConfigPinsRepository().requestBannerList(AppConfigReq(AppAccountHelper.userId, ConfigValue.PKG_NAME))
            if (res is HttpResult.Success) GlobalBannerHelper.updateBannerInfo(res.data)
            done()
        }
    }

    fun onDestroy() = scope.cancel()
}

/** Hands the conversation list the banners of each of its places, as EventBannerInfo events. */
class EntranceIconHelper(private val presenter: EntrancePresenter) {

    /** Posts the banners already loaded for both places. */
    fun checkUpdate() = pushEntranceEvent(listOf(BannerLocation.CONVERSATION_TOP, BannerLocation.CONVERSATION_BOTTOM_RIGHT))

    /** Loads the banners again, then posts those of [location]. */
    fun updateData(location: BannerLocation) = presenter.loadBanners { pushEntranceEvent(listOf(location)) }

    /** The chat-task banner at the top of the list. */
    fun getConversationTask(): chatRedBadBanner? = GlobalBannerHelper.bannerInfo?.chatListTaskBanner

    fun pushEntranceEvent(locations: List<BannerLocation>) {
        val info = GlobalBannerHelper.bannerInfo
        locations.forEach { EventBus.getDefault().post(EventBannerInfo(it, banners(info, it))) }
    }

    private fun banners(info: BannerListBean?, location: BannerLocation): MutableList<Any?> = ArrayList<Any?>(
        when (location) {
            BannerLocation.CONVERSATION_TOP -> info?.chatPageActiveLTBanner
            BannerLocation.CONVERSATION_BOTTOM_RIGHT -> info?.chatPageActiveLBBanner
        } ?: emptyList()
    )
}
