package zyxd.fish.live.page;

import zyxd.fish.live.manager.ConversationFraHelper;

/** Holds the conversation list's helper while the list lives. */
public class ChatTabFraManager {
    private static ConversationFraHelper conversationFraHelper;

    public static void setConversationFraHelper(ConversationFraHelper helper) {
        conversationFraHelper = helper;
    }

    public static ConversationFraHelper getConversationFraHelper() {
        return conversationFraHelper;
    }

    public static void release() {
        conversationFraHelper = null;
    }
}
