package com.daltavia.pins_common.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.KBaseAgent
import com.daltavia.network.core.HttpResult
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A view model whose requests run in its own scope; failures go to [mLiveData4DataErrorOrEmpty]. */
abstract class BaseViewModel : ViewModel() {
    @JvmField
    val TAG: String = javaClass.simpleName

    val mLiveData4DataErrorOrEmpty = MutableLiveData<Pair<Int, String>>()

    /** The page's state: loading, shown, or failed. */
    val mLiveData4PageStatus = MutableLiveData<PageStatusEnum>()

    /** A message the page shows as a toast. */
    val mLiveData4ToastEvent = MutableLiveData<String>()

    val mApplication: Application get() = KBaseAgent.getApplication()

    fun getTAG(): String = TAG

    fun launchOnHttp(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }

    /**
     * Runs a request in this scope: its data goes to [onSuccess]; a failure is posted to
     * [mLiveData4DataErrorOrEmpty] and then handed to [onError]. A page still loading is shown once
     * the request succeeds.
     */
    fun <T> CoroutineScope.launchOnHttp(
        block: suspend () -> HttpResult<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Int, String?) -> Unit = { _, _ -> },
    ) = launch {
        when (val result = block()) {
            is HttpResult.Success -> {
                if (mLiveData4PageStatus.value == PageStatusEnum.LOADING) mLiveData4PageStatus.value = PageStatusEnum.CONTENT
                onSuccess(result.data)
            }
            is HttpResult.Failure -> {
                mLiveData4DataErrorOrEmpty.value = result.errorCode to result.errorMsg
                onError(result.errorCode, result.errorMsg)
            }
        }
    }
}
