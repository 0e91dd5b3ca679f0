package com.tencent.imsdk.conversation

import java.util.concurrent.atomic.AtomicBoolean

/** Cleaning of conversations that can no longer be used: [cleanMsg] is set when some were cleaned. */
object ConFilterUnAvailable {
    var cleanMsg: String = ""
    private var hasInit = AtomicBoolean(false)

    fun setHasInit(value: AtomicBoolean) {
        hasInit = value
    }
}
