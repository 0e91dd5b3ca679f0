package zyxd.fish.live.page;

import com.tencent.imsdk.v2.V2TIMManager;

/** The system secretary's conversation: its unread count and last text, as the conversation list last saw them. */
public class SecretaryManager {
    /** The secretary's IM user id. */
    public static final String USER_ID = "system_secretary";
    private static final SecretaryManager INSTANCE = new SecretaryManager();
    private long unreadCount;
    private String lastContent = "";

    public static SecretaryManager getInstance() {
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

    /** Marks the secretary's messages read. */
    public void clearUnread() {
        unreadCount = 0;
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(USER_ID, null);
        }
    }
}
