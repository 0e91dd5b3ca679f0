package com.tencent.imsdk.conversation;

import com.callenia.baselibrary.utils.AppUtils;

/** Rules of the conversation list. */
public class ConversationUtil {
    /** A gift message's row is marked like the media tags: its text turns red while unread; read from
     * the message's data, as the row's content holds its words. */
    public static boolean specialTextColor(IMConversation bean) {
        String content = bean.getV2TIMConversation() == null ? null : AppUtils.getContent(bean.getV2TIMConversation().getLastMessage());
        return content != null && content.contains("businessID\":\"GIFT");
    }
}
