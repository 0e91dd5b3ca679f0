package com.callenia.baselibrary.utils

/** Image loads held for pages. */
object GlideUtilNewManager {
    @JvmStatic
    fun recycle() {
        // This build holds no held image loads: nothing to clear.
    }
}
