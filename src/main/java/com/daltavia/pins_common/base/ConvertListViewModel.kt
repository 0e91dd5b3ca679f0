package com.daltavia.pins_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltavia.network.core.HttpResult
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

/**
 * A paged list loaded from the server: each page's answer [HttpData] is turned into rows [Item]. A
 * first page goes to [mLiveData4Refresh], later pages to [mLiveData4LoadMore];
 * [mLiveData4ListData] holds every row loaded so far and [mLiveData4HasMore] whether more pages
 * remain; a failure or an empty first page goes to mLiveData4DataErrorOrEmpty.
 */
abstract class ConvertListViewModel<Item, HttpData> : BaseViewModel() {
    val mLiveData4ListData = MutableLiveData<List<Item>>()
    val mLiveData4Refresh = MutableLiveData<List<Item>>()
    val mLiveData4LoadMore = MutableLiveData<List<Item>>()
    val mLiveData4HasMore = MutableLiveData<Boolean>()

    /** The page the next request asks for. */
    var mCurrPage = 1
        private set

    /** The request for one page; its answer is an [HttpResult] of [HttpData]. */
    abstract suspend fun provideHttpRequest(page: Int): Any?

    abstract fun convertHttpDataToListData(httpData: HttpData): List<Item>?

    /** True when more pages remain after this one. */
    abstract fun handleLoadMoreState(httpData: HttpData, pageData: List<Item>): Boolean

    /** A pull refresh asks for the first page again; otherwise the next page is added. */
    fun requestPageData(isPullRefresh: Boolean) {
        if (isPullRefresh) {
            mCurrPage = 1
            mLiveData4PageStatus.value = PageStatusEnum.LOADING
        }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            when (val result = provideHttpRequest(mCurrPage) as? HttpResult<HttpData>) {
                is HttpResult.Success -> {
                    val page = convertHttpDataToListData(result.data).orEmpty()
                    val first = mCurrPage == 1
                    val rows = if (first) page else mLiveData4ListData.value.orEmpty() + page
                    mLiveData4PageStatus.value = PageStatusEnum.CONTENT
                    if (rows.isEmpty()) mLiveData4DataErrorOrEmpty.value = 0 to ""
                    mLiveData4ListData.value = rows
                    if (first) mLiveData4Refresh.value = page else mLiveData4LoadMore.value = page
                    val more = handleLoadMoreState(result.data, page)
                    mLiveData4HasMore.value = more
                    if (more) mCurrPage++
                }
                is HttpResult.Failure -> {
                    mLiveData4PageStatus.value = PageStatusEnum.NETWORK_REQUEST_ERROR
                    mLiveData4DataErrorOrEmpty.value = result.errorCode to result.errorMsg
                }
                null -> mLiveData4PageStatus.value = PageStatusEnum.NETWORK_REQUEST_ERROR
            }
        }
    }

    /** Shows rows saved earlier until the server answers. */
    fun applyCachedList(list: List<Item>) {
        if (mLiveData4ListData.value.isNullOrEmpty()) mLiveData4ListData.value = list
    }
}
