package com.callenia.baselibrary.manager

import android.app.Activity
import java.lang.ref.WeakReference

/** The pages the app has open: the one in front, and whether any is visible. */
object PageManager {
    private val pages = mutableListOf<WeakReference<Activity>>()
    private val visible = mutableSetOf<Int>()
    private var top: WeakReference<Activity>? = null

    fun onCreate(activity: Activity) {
        pages.removeAll { it.get() == null || it.get()!!.isDestroyed }
        pages.add(WeakReference(activity))
    }

    fun onResume(activity: Activity) {
        top = WeakReference(activity)
        visible.add(System.identityHashCode(activity))
    }

    fun onStop(activity: Activity) {
        visible.remove(System.identityHashCode(activity))
    }

    fun getTopActivity(): Activity? = top?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    fun isAppFront(): Boolean = visible.isNotEmpty()
}
