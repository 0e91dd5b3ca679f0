package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

/** Work on several conversations at once. */
public class NewConversationTask {
    private static final NewConversationTask INSTANCE = new NewConversationTask();

    public static NewConversationTask getInstance() {
        return INSTANCE;
    }

    public static void loginOut() {
        // This build queues no conversation work: nothing to clear.
    }

    /** Marks the conversations read; [source] tells who asked. */
    public void allRead(List<Conversation> conversations, int source) {
        if (V2TIMManager.getInstance().getLoginUser() == null) return;
        for (Conversation conversation : conversations) {
            if (conversation == null) continue;
            String id = conversation.getConversationKey().getConversationID();
            if (id.startsWith("c2c_")) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(id.substring(4), null);
            } else if (id.startsWith("group_")) {
                V2TIMManager.getMessageManager().markGroupMessageAsRead(id.substring(6), null);
            }
        }
    }
}
