package com.daltavia.frame.utils.ktx

import android.view.View

/** A click listener that ignores a second tap within half a second. */
fun View.click(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            block(it)
        }
    }
}
