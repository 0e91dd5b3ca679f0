package com.tencent.imsdk

/** The chat icon shown on conversation rows. */
object ConShowChatIconHelper {
    fun release() {
        // This build holds no chat icon state: nothing to clear.
    }
}
