package com.tencent.imsdk.conversation;

/** The system sender's conversation: its unread count and last text, as the conversation list last saw them. */
public class SystemConversationManager {
    /** The system sender's IM user id. */
    public static final String USER_ID = "notify_service";
    private static final SystemConversationManager INSTANCE = new SystemConversationManager();
    private long unreadCount;
    private String lastContent = "";

    public static SystemConversationManager getInstance() {
        return INSTANCE;
    }

    public void update(long unread, String content) {
        unreadCount = unread;
        lastContent = content == null ? "" : content;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public String getLastContent() {
        return lastContent;
    }
}
