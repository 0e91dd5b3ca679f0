package com.callenia.baselibrary.view

import android.content.Context
import com.to.aboomy.pager2banner.IndicatorView
import com.youth.banner.indicator.DrawableIndicator

/** The dots under a small banner, in two colours. */
class MyIndicatorView2(context: Context?) : IndicatorView(context)

/** A banner's indicator drawn with one picture for the pages and another for the current page. */
class MyDrawableIndicator(context: Context, normalResId: Int, selectedResId: Int) :
    DrawableIndicator(context, normalResId, selectedResId)
