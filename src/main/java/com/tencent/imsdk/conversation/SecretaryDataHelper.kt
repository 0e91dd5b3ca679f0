package com.tencent.imsdk.conversation

/** The secretary conversation's data. */
object SecretaryDataHelper {
    fun recycle() {
        // This build holds no secretary data: nothing to clear.
    }
}
