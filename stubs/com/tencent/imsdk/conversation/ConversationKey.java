// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.conversation;

/** Names a conversation: "c2c_" + userID or "group_" + groupID. */
public class ConversationKey {
    private final String conversationID;

    public ConversationKey(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }
}
