package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment built from [onCreateContentView] (a view or a layout id): [initView] and [initData]
 * run once its view exists, [lazyLoad] the first time it is shown.
 */
abstract class BaseFragment : Fragment() {
    private var loaded = false

    abstract fun onCreateContentView(): Any

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    abstract fun initData()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        when (val content = onCreateContentView()) {
            is View -> content
            is Int -> inflater.inflate(content, container, false)
            else -> null
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        initView(view, savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
