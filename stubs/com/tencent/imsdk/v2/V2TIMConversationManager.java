// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.ImStore.*;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's conversations, newest message first. Obtained with V2TIMManager.getConversationManager(). */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    V2TIMConversationManager() {
    }

    /** {@code nextSeq} is 0 for the first page, then the value the previous page returned. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result;
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (nextSeq < 0 || count <= 0) {
                fail(callback, ERR_INVALID_PARAMETERS, "nextSeq < 0 or count <= 0");
                return;
            }
            List<Conv> all = sortedConvs(loginUser);
            List<V2TIMConversation> page = new ArrayList<>();
            int end = (int) Math.min(all.size(), nextSeq + count);
            for (int i = (int) Math.min(nextSeq, all.size()); i < end; i++) page.add(snapshot(all.get(i)));
            result = new V2TIMConversationResult(end, end >= all.size(), page);
        }
        succeed(callback, result);
    }

    /** {@code conversationID} is "c2c_" + userID or "group_" + groupID. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation result;
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (isEmpty(conversationID) || !(conversationID.startsWith("c2c_") || conversationID.startsWith("group_"))) {
                fail(callback, ERR_INVALID_PARAMETERS, "invalid conversationID");
                return;
            }
            Conv c = conv(loginUser, conversationID, false);
            result = snapshot(c != null ? c : new Conv(conversationID, conversationID.startsWith("group_"),
                    conversationID.substring(conversationID.indexOf('_') + 1)));
        }
        succeed(callback, result);
    }

    /** Removes the conversation and its messages from the logged-in user's side. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (convs.containsKey(loginUser) && conversationID != null) convs.get(loginUser).remove(conversationID);
        }
        succeed(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (Conv c : sortedConvs(loginUser)) total += c.unread;
        }
        succeed(callback, total);
    }
}
