package com.daltavia.pins_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A view model whose requests run in its own scope; failures go to [mLiveData4DataErrorOrEmpty]. */
abstract class BaseViewModel : ViewModel() {
    val mLiveData4DataErrorOrEmpty = MutableLiveData<Pair<Int, String>>()

    fun launchOnHttp(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }
}
