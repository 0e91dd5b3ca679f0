package com.callenia.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * A fragment that inflates [attachLayoutRes], then lets [initViews] set it up; it listens on the
 * event bus while its view lives when [useEventBus] says so, and drops its requests when destroyed.
 */
abstract class BaseSimpleFragment : Fragment() {
    private val disposables = CompositeDisposable()

    abstract fun attachLayoutRes(): Int

    abstract fun initViews(view: View)

    /** The pull-to-refresh layout of the page, if it has one. */
    open fun getRefreshLayout(): SmartRefreshLayout? = null

    open fun useEventBus(): Boolean = false

    /** Called when a load has finished, to show the content or the empty state. */
    open fun checkDataResult() {}

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
