package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter
import org.greenrobot.eventbus.EventBus

/**
 * A page built from [onCreateContentView] (a view or a layout id). Its routed extras are injected
 * before [initView] and [initData] run; with [useEventBus] it hears EventBus while it lives.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun useEventBus(): Boolean = false

    abstract fun onCreateContentView(): Any

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        when (val content = onCreateContentView()) {
            is View -> setContentView(content)
            is Int -> setContentView(content)
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
