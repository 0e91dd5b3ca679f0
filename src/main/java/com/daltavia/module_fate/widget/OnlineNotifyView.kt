/*
 * Shows a quick-accost message count, hidden at first, and runs pollQuickAccost only while the
 * view is attached. Attaching launches it in the view tree's lifecycle scope, and detaching
 * cancels it. showAccostNum sets the text and visibility together.
 */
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

/** "N条速配消息": how many polls of the server, while the view is shown, brought quick-accost users (QuickAccostPolling's count). */
class OnlineNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    internal val repository = FateRepository()
    /**
     * Looked up through TheRouter on every read; null when no IAppService is registered.
     */
    internal val appModuleRouter: IAppService? get() = TheRouter.get(IAppService::class.java)
    private var polling: Job? = null

    init {
        visibility = GONE
    }

    /**
     * Example: 3 shows the visible line "3条速配消息". For 0 or less the view hides, though its text
     * still changes.
     */
    internal fun showAccostNum(num: Int) {
        visibility = if (num > 0) VISIBLE else GONE
        text = "${num}条速配消息"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the tree has no lifecycle owner, nothing is launched and polling stays null.
        polling = findViewTreeLifecycleOwner()?.lifecycleScope?.launch { pollQuickAccost() }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super, so the polling stops as soon as the view leaves the window.
        polling?.cancel()
        polling = null
        super.onDetachedFromWindow()
    }
}
