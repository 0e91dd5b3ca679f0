package com.callenia.baselibrary.base

/** A presenter that reports to the page it is attached to. */
interface IPresenter<V> {
    fun attachView(view: V)
}
