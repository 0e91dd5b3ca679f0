package com.daltavia.frame.utils

import android.app.Activity
import com.callenia.baselibrary.manager.PageManager

object ActivityUtils {
    /** The page in front, while it is alive. */
    @JvmStatic
    fun getTopActivity(): Activity? = PageManager.getTopActivity()

    /** Whether the page can still show dialogs and start others: neither finishing nor destroyed. */
    @JvmStatic
    fun isSafeActivity(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
