package com.callenia.baselibrary.base

/** A page an MVP presenter reports to. */
interface IView {
    fun showLoading()
    fun hideLoading()
    fun showError(code: Int, msgCode: Int, msg: String)
}
