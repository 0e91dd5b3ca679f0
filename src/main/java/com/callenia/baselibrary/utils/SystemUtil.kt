/*
 * Gives the app's version name as the build configuration sets it.
 */
package com.callenia.baselibrary.utils

import zyxd.fish.live.BuildConfig

object SystemUtil {
    @JvmStatic
    fun getAppVer(): String = BuildConfig.VERSION_NAME
}
