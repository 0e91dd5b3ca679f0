/*
 * Adds to BaseFragment the pieces a list page must supply: a refresh layout that may be null, a
 * list view model, and a RecyclerView. That RecyclerView gets a vertical LinearLayoutManager when
 * none is set.
 */
package com.daltavia.pins_common.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A fragment showing one list, loaded by its list view model. */
abstract class BaseListFragment : BaseFragment() {

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    abstract fun getListViewModel(): BaseViewModel

    abstract fun getRecycleView(): RecyclerView

    override fun initView(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        val list = getRecycleView()
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(requireContext())
    }
}
