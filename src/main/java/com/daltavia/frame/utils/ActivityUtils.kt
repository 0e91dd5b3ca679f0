package com.daltavia.frame.utils

import android.app.Activity
import com.callenia.baselibrary.manager.PageManager

object ActivityUtils {
    /** The page in front, while it is alive. */
    @JvmStatic
    fun getTopActivity(): Activity? = PageManager.getTopActivity()
}
