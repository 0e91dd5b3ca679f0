package com.daltavia.module_fate.viewmodel

import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.module_fate.constant.FateMMKVConstant
import com.daltavia.module_fate.userlist.bean.FateUserListBean
import com.daltavia.network.core.HttpResult
import com.hjq.gson.factory.GsonFactory

/** Saves a first page of the fate list for the next start, and when it was saved. */
internal fun FateUserListViewModel.cacheUserList(result: HttpResult<FateUserListBean>) {
    if (result !is HttpResult.Success) return
    MMKVUtils.putString(FateMMKVConstant.getFateListKey(tabId), GsonFactory.getSingletonGson().toJson(result.data.list))
    cacheDataTime = System.currentTimeMillis()
}
