/*
 * Builds a top-to-bottom, non-reversed linear layout manager for a RecyclerView in the given
 * context.
 */
package com.callenia.baselibrary.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

object LayoutManagerUtil {
    @JvmStatic
    fun getVerticalLinearLayoutManager(context: Context): LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}
