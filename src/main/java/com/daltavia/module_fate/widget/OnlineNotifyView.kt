package com.daltavia.module_fate.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.pins_common.router.service.IAppService
import com.therouter.TheRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** "N人想和你聊天": the count of quick-accost users, polled from the server while the view is shown. */
class OnlineNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    internal val repository = FateRepository()
    internal val appModuleRouter: IAppService? get() = TheRouter.get(IAppService::class.java)
    private var polling: Job? = null

    init {
        visibility = GONE
    }

    internal fun showAccostNum(num: Int) {
        visibility = if (num > 0) VISIBLE else GONE
        text = "${num}人想和你聊天"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        polling = findViewTreeLifecycleOwner()?.lifecycleScope?.launch { pollQuickAccost() }
    }

    override fun onDetachedFromWindow() {
        polling?.cancel()
        polling = null
        super.onDetachedFromWindow()
    }
}
