// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/** The SDK's inner view of a conversation; obtained with V2TIMConversation.getConversation(). */
public class Conversation {
    private final V2TIMConversation conversation;

    public Conversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public ConversationKey getConversationKey() {
        return new ConversationKey(conversation.getConversationID());
    }

    /** The newest message, or null. */
    public Message getLastMessage() {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? null : last.getMessage();
    }
}
