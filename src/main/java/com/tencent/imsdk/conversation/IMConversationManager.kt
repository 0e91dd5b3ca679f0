package com.tencent.imsdk.conversation

/** Conversation-list listeners set by other tabs. */
object IMConversationManager {
    /** Told of the dynamic tab's unread count; nothing in this build sets one. */
    @JvmStatic
    var dynamicUnReadCallback: Any? = null
}
