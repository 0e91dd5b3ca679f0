package com.callenia.baselibrary.extras

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.utils.ZyBaseAgent

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Density-independent pixels to pixels. */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** Runs the block on the main thread while the fragment is attached. */
fun Fragment.doOnUiThread(block: () -> Unit) {
    ZyBaseAgent.HANDLER.post { if (isAdded) block() }
}

/** Runs the block after the delay while the fragment is attached. */
fun Fragment.postDelay(delayMillis: Long, block: () -> Unit) {
    ZyBaseAgent.HANDLER.postDelayed({ if (isAdded) block() }, delayMillis)
}
