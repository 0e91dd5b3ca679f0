package com.tencent.imsdk.conversation

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/** Conversation-level IM calls. */
object IMAgent {
    /** Marks the one-to-one conversation with the user read. */
    @JvmStatic
    fun setRead(userId: String, type: Int) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    @JvmStatic
    fun recycle() {}
}
