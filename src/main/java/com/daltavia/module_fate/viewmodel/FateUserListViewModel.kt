/*
 * Loads a paged list of online users for one tab, first filling the list from a JSON copy kept in
 * MMKV storage and then from a network request. loadData is the entry point. On the nearby tab
 * without location it posts an error pair and stops. Otherwise a pull refresh may read the cache,
 * and requestPageData then calls provideHttpRequest with the current tab, page and age filter. A
 * successful page-1 result is written back to storage when more than 60000 ms have passed since
 * cacheDataTime. tabId picks both the cache key and the request, so initTabInfo should be called
 * before loading.
 */
package com.daltavia.module_fate.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.permission.PermissionLists
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.frame.utils.PermissionsUtils
import com.daltavia.frame.utils.SystemServiceUtils
import com.daltavia.module_fate.constant.FateMMKVConstant
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.module_fate.repository.request.FateOnlineUserReq
import com.daltavia.module_fate.userlist.bean.FateItem
import com.daltavia.module_fate.userlist.bean.FateUserListBean
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FateUserListViewModel : ConvertListViewModel<FateItem, FateUserListBean>() {

    /**
     * Created on first use, which is the first network request.
     */
    private val mRepository: FateRepository by lazy { FateRepository() }

    // 1 为默认Tab，2 为附近Tab
    var tabId: Int = 1
        private set
    /**
     * Sent as is, null included, with every page request, and changed only through
     * updateAgeFilterList.
     */
    @Suppress("kotlin:S6606")
    private var ageFilterList: List<Int?>? = null
    /**
     * Cleared on the first pull refresh, so stored data is read at most once per view model even
     * across later refreshes.
     */
    private var isFirstLoad: Boolean = true
    /**
     * While this is 0, the 60000 ms check in provideHttpRequest passes for the first successful
     * page-1 result.
     */
    var cacheDataTime: Long = 0
    override fun convertHttpDataToListData(httpData: FateUserListBean): List<FateItem> {
        return httpData.list
    }

    /**
     * 已授予定位权限且开启定位服务返回true
     */
    val hasLocation: Boolean
        get() = PermissionsUtils.isGrantedPermission(
            ArmsUtils.getContext(),
            PermissionLists.getAccessFineLocationPermission()
        ) && SystemServiceUtils.isEnabledLocationService()

    /**
     * More pages are reported while totalPage differs from currPage: with totalPage 3, currPage 2
     * gives true and currPage 3 gives false.
     */
    override fun handleLoadMoreState(httpData: FateUserListBean, pageData: List<FateItem>): Boolean {
        return httpData.totalPage != httpData.currPage
    }

    /**
     * 是否是附近Tab
     */
    fun isNearbyTab(): Boolean {
        return tabId == 2
    }

    /**
     * 初始Tab信息
     */
    fun initTabInfo(tabId: Int) {
        this.tabId = tabId
    }

    /**
     * 加载数据 ， 附近没有开启定位请求
     */
    fun loadData(isPullRefresh: Boolean) {
        // The code -100 with an empty message tells the observer that location is missing; neither
        // the cache nor the network is read.
        if (isNearbyTab() && !hasLocation) {
            mLiveData4DataErrorOrEmpty.value = Pair(-100, "")
            return
        }
        // The cache read runs in its own IO coroutine, so the network request starts without
        // waiting for it.
        loadLocalCachedData(isPullRefresh)
        requestPageData(isPullRefresh)
    }

    /**
     * 加载本地存储的数据
     */
    private fun loadLocalCachedData(isPullRefresh: Boolean) {
        // Load-more calls never touch the cache.
        if (!isPullRefresh) {
            return
        }
        if (isFirstLoad) {
            isFirstLoad = false
            viewModelScope.launch(Dispatchers.IO) {
                var localCacheList: List<FateItem>? = null
                // 加载存储在本地的数据
                val cachedUserList = MMKVUtils.getString(FateMMKVConstant.getFateListKey(tabId), "")
                // Malformed JSON is swallowed and leaves localCacheList null, so nothing is
                // applied and only the network result fills the list.
                try {
                    if (cachedUserList.isNotEmpty()) {
                        // The TypeToken keeps the generic element type, so Gson builds FateItem
                        // objects.
                        val listType = object : TypeToken<List<FateItem>>() {}.type
                        localCacheList = GsonFactory
                            .getSingletonGson()
                            .fromJson<List<FateItem>>(
                                cachedUserList, listType
                            )
                    }
                } catch (_: Exception) {
                }
                if (localCacheList != null) {
                    // Parsing stays on IO; only applying the list moves to the main thread.
                    withContext(Dispatchers.Main) {
                        applyCachedList(localCacheList)
                    }
                }
            }
        }
    }

    override suspend fun provideHttpRequest(page: Int): HttpResult<FateUserListBean> {
        val param = FateOnlineUserReq(
            AppAccountHelper.userId,
            tabId,
            page,
            ageFilterList,
            false
        )
        val result = mRepository.requestOnlineUserList(param)
        // 发送请求即保存数据到本地 , 避免过多的保存数据且对滑动产生影响,暂定60s保存一次
        if (result is HttpResult.Success && mCurrPage == 1 &&
            System.currentTimeMillis() - cacheDataTime > 60000
        ) {
            // Saving runs in a separate coroutine, so the result is returned without waiting for
            // the write.
            viewModelScope.launch(Dispatchers.IO) {
                cacheUserList(result)
            }
        }
        return result
    }

    /**
     * 修改筛选列表信息
     */
    fun updateAgeFilterList(ageFilterList: List<Int?>?) {
        // Only stored here; it takes effect on the next provideHttpRequest call.
        this.ageFilterList = ageFilterList
    }
}
