package com.callenia.baselibrary.extras

import com.callenia.baselibrary.base.BaseSimpleFragment

/** Pull-down runs [refresh], pull-up runs [loadMore], on the page's refresh layout. */
fun BaseSimpleFragment.initRefreshLayout(refresh: () -> Unit, loadMore: () -> Unit) {
    getRefreshLayout()?.apply {
        setOnRefreshListener { refresh() }
        setOnLoadMoreListener { loadMore() }
    }
}
