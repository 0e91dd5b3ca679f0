package com.callenia.baselibrary.utils

import com.callenia.baselibrary.em.AppUiType
import zyxd.fish.live.BuildConfig

/** The build's settings as the base library reads them. */
object ConfigValue {
    @JvmStatic
    val CHANNEL: String = BuildConfig.channel

    @JvmStatic
    val PKG_NAME: String = BuildConfig.APPLICATION_ID

    @JvmStatic
    val developCode: Int = BuildConfig.VERSION_CODE

    /** The UI variant the pages follow. */
    @JvmField
    var UI_TYPE: AppUiType = AppUiType.UI5

    @JvmStatic
    var forbidCamera = false

    @JvmStatic
    var closeCamera = false

    /** The last configuration answer; nothing in this build sets one. */
    @JvmStatic
    var resultData: Any? = null

    @JvmStatic
    fun openLog(): Boolean = BuildConfig.open_log

    val isOpenLog: Boolean get() = openLog()

    @JvmStatic
    fun isHuaWeiChannel(): Boolean = CHANNEL.contains("huawei", ignoreCase = true)

    @JvmStatic
    fun isForbidCamera(): Boolean = forbidCamera

    @JvmStatic
    fun isCloseCamera(): Boolean = closeCamera
}
