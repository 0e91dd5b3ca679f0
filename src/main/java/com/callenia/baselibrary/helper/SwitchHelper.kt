package com.callenia.baselibrary.helper

/** The home page's switches as loaded at start. */
object SwitchHelper {
    /** [isR1]: the official helper row shows in the conversation list. */
    class HomeInit(var isR1: Boolean = false)

    private var homeInit: HomeInit? = HomeInit()

    @JvmStatic
    fun getHomeInit(): HomeInit? = homeInit
}
