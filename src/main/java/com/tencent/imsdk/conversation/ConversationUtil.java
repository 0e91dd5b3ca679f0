package com.tencent.imsdk.conversation;

/** Rules of the conversation list. */
public class ConversationUtil {
    /** A gift message's row is marked like the media tags: its text turns red while unread. */
    public static boolean specialTextColor(IMConversation bean) {
        String content = bean.getContent();
        return content != null && content.contains("businessID\":\"GIFT");
    }
}
