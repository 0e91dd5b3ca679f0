/*
 * Gathers app-wide helpers over the base context: colour lookup, dp-to-pixel conversion, and a
 * view-model provider backed by one store kept for the whole app.
 */
package com.daltavia.frame.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.callenia.baselibrary.utils.KBaseAgent

object ArmsUtils {
    private val appViewModelStore by lazy { ViewModelStore() }

    fun getContext(): Context = KBaseAgent.getContext()

    fun getColor(resId: Int): Int = ContextCompat.getColor(getContext(), resId)

    /**
     * Adding 0.5 rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25,
     * truncated to 3.
     */
    fun dp2px(dp: Float): Int = (dp * getContext().resources.displayMetrics.density + 0.5f).toInt()

    /** View models that live as long as the app, shared by every page. */
    fun appViewModelProvider(): ViewModelProvider = ViewModelProvider(appViewModelStore, ViewModelProvider.NewInstanceFactory())
}
