package com.daltavia.frame.utils.ktx

import android.view.View

/** A click listener that ignores a second tap within [interval] milliseconds. */
fun View.click(interval: Long = 500, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

/** The view's centre on the screen, or null while it has no size. */
fun View.getCenterXYOnScreen(): Pair<Float, Float>? {
    if (width == 0 && height == 0) return null
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Pair(location[0] + width / 2f, location[1] + height / 2f)
}
