package com.daltavia.pins_common.base

import androidx.lifecycle.MutableLiveData
import com.daltavia.network.core.HttpResult

/**
 * A paged list loaded from the server: each page's answer [HttpData] is turned into rows [Item].
 * [mLiveData4ListData] holds every row loaded so far, [mLiveData4HasMore] whether more pages remain;
 * a failure or an empty first page goes to mLiveData4DataErrorOrEmpty.
 */
abstract class ConvertListViewModel<Item, HttpData> : BaseViewModel() {
    val mLiveData4ListData = MutableLiveData<List<Item>>()
    val mLiveData4HasMore = MutableLiveData<Boolean>()

    /** The page the next request asks for. */
    var mCurrPage = 1
        private set

    abstract fun convertHttpDataToListData(httpData: HttpData): List<Item>

    /** True when more pages remain after this one. */
    abstract fun handleLoadMoreState(httpData: HttpData, pageData: List<Item>): Boolean

    abstract suspend fun provideHttpRequest(page: Int): HttpResult<HttpData>

    /** A pull refresh asks for the first page again; otherwise the next page is added. */
    fun requestPageData(isPullRefresh: Boolean) {
        if (isPullRefresh) mCurrPage = 1
        launchOnHttp {
            when (val result = provideHttpRequest(mCurrPage)) {
                is HttpResult.Success -> {
                    val page = convertHttpDataToListData(result.data)
                    val rows = if (mCurrPage == 1) page else mLiveData4ListData.value.orEmpty() + page
                    if (rows.isEmpty()) mLiveData4DataErrorOrEmpty.value = 0 to ""
                    mLiveData4ListData.value = rows
                    val more = handleLoadMoreState(result.data, page)
                    mLiveData4HasMore.value = more
                    if (more) mCurrPage++
                }
                is HttpResult.Failure -> mLiveData4DataErrorOrEmpty.value = result.errorCode to result.errorMsg
            }
        }
    }

    /** Shows rows saved earlier until the server answers. */
    fun applyCachedList(list: List<Item>) {
        if (mLiveData4ListData.value.isNullOrEmpty()) mLiveData4ListData.value = list
    }
}
