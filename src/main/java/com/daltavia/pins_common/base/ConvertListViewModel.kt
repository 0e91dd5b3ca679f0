package com.daltavia.pins_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltavia.network.core.HttpResult
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

/**
 * A paged list: each page's server answer of type [T] is turned into rows. A first page goes to
 * [mLiveData4Refresh], later pages to [mLiveData4LoadMore]; [mLiveData4HasMore] says whether
 * another page may follow.
 */
abstract class ConvertListViewModel<T> : BaseViewModel() {
    var mCurrPage = 1
    val mLiveData4Refresh = MutableLiveData<List<Any>>()
    val mLiveData4LoadMore = MutableLiveData<List<Any>>()
    val mLiveData4HasMore = MutableLiveData<Boolean>()

    /** The request for one page; its answer is an [HttpResult] of [T]. */
    abstract suspend fun provideHttpRequest(page: Int): Any?

    abstract fun convertHttpDataToListData(httpData: T): List<Any>?

    abstract fun handleLoadMoreState(httpData: T, pageData: List<Any>): Boolean

    fun requestPageData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else mCurrPage + 1
        if (isRefresh) mLiveData4PageStatus.value = PageStatusEnum.LOADING
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            when (val result = provideHttpRequest(page) as? HttpResult<T>) {
                is HttpResult.Success -> {
                    mCurrPage = page
                    val rows = convertHttpDataToListData(result.data).orEmpty()
                    mLiveData4PageStatus.value = PageStatusEnum.CONTENT
                    if (isRefresh) mLiveData4Refresh.value = rows else mLiveData4LoadMore.value = rows
                    mLiveData4HasMore.value = handleLoadMoreState(result.data, rows)
                }
                is HttpResult.Failure -> {
                    mLiveData4PageStatus.value = PageStatusEnum.NETWORK_REQUEST_ERROR
                    mLiveData4DataErrorOrEmpty.value = result.errorCode to result.errorMsg
                }
                null -> mLiveData4PageStatus.value = PageStatusEnum.NETWORK_REQUEST_ERROR
            }
        }
    }
}
