package com.callenia.baselibrary.manager

import android.app.Activity
import com.callenia.baselibrary.utils.KBaseAgent
import java.lang.ref.WeakReference

/** The pages the app has open: the one in front, and whether any is visible. */
object PageManager {
    private val visible = mutableListOf<WeakReference<Activity>>()
    private var top: WeakReference<Activity>? = null

    fun onCreate(activity: Activity) {
        top = WeakReference(activity)
    }

    fun onResume(activity: Activity) {
        top = WeakReference(activity)
        visible.add(WeakReference(activity))
    }

    fun onStop(activity: Activity) {
        visible.removeAll { it.get() == null || it.get() === activity }
    }

    fun getTopActivity(): Activity? = top?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /** A page of this app is visible: started and not yet stopped. */
    @JvmStatic
    fun isAppFront(): Boolean = visible.any { it.get()?.application === KBaseAgent.getApplication() }
}
