/*
 * Gives dialogs a common lifecycle. onCreateView applies config.cancelable and builds the content,
 * and onViewCreated calls initView and then initData. onStart sizes and places the window from
 * config and getDialogWidth, and the first onResume calls lazyLoad. config must be set before the
 * view is created for cancelable to apply, and before onStart for the window settings.
 */
package com.daltavia.pins_common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog built from [onCreateContentView] (a view or a layout id), placed as its [config] says:
 * [initView] and [initData] run once its view exists, [lazyLoad] the first time it is shown.
 */
abstract class BaseDialogFragment : DialogFragment() {
    @JvmField
    var config: ConfigStyle = ConfigStyle(Gravity.CENTER)
    private var loaded = false

    fun setConfig(style: ConfigStyle) {
        config = style
    }

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    abstract fun onCreateContentView(): Any

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = config.cancelable
        // Any value other than a View or an Int layout id gives no view.
        return when (val content = onCreateContentView()) {
            is View -> content
            is Int -> inflater.inflate(content, container, false)
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The height always wraps its content; subclasses change only the width, by overriding
            // getDialogWidth.
            setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(config.gravity)
            setDimAmount(config.dimAmount)
        }
    }

    override fun onResume() {
        super.onResume()
        // loaded is never cleared here, so lazyLoad runs once per instance even if the view is
        // recreated.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
