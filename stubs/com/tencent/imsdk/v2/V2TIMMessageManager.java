// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.ImStore.*;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the logged-in user: create, send, store locally, page history, delete, revoke, mark
 * read, and the listeners that hear of incoming messages. Obtained with V2TIMManager.getMessageManager().
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        m.soundElem = new V2TIMSoundElem(soundPath, duration);
        return m;
    }

    /** The message, now carrying the users it mentions (@). */
    public V2TIMMessage createAtSignedGroupMessage(V2TIMMessage message, List<String> atUserList) {
        if (message == null) return null;
        message.groupAtUserList = atUserList == null ? new ArrayList<>() : new ArrayList<>(atUserList);
        return message;
    }

    /**
     * Sends to {@code receiver} (one-to-one) or to {@code groupID}; the sender must be logged in and,
     * for a group, a member. The message is stamped (sender, time, status), kept in both sides'
     * history (unless online-only) and handed to the receiving side. Returns the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        synchronized (LOCK) {
            String me = loginUser;
            boolean toGroup = !isEmpty(groupID);
            String error = null;
            int code = 0;
            if (me == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                error = "not logged in";
            } else if (!toGroup && isEmpty(receiver)) {
                code = ERR_INVALID_PARAMETERS;
                error = "receiver and groupID are both empty";
            } else if (message.seq != 0) {
                code = ERR_INVALID_PARAMETERS;
                error = "message already sent or stored";
            } else if (toGroup && group(groupID, false) == null) {
                code = ERR_GROUP_NOT_FOUND;
                error = "group not found: " + groupID;
            } else if (toGroup && !group(groupID, false).members.contains(me)) {
                code = ERR_GROUP_NOT_MEMBER;
                error = "not a member of group " + groupID;
            }
            if (error != null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(callback, code, error);
                return message.msgID;
            }
            message.sender = me;
            message.owner = me;
            message.self = true;
            message.read = true;
            message.nickName = nickName(me);
            message.faceUrl = faceUrl(me);
            message.userID = toGroup ? null : receiver;
            message.groupID = toGroup ? groupID : null;
            message.timestamp = nowSeconds();
            message.priority = priority;
            message.offlinePushInfo = offlinePushInfo;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            store(message, !onlineUserOnly);
        }
        succeed(callback, message);
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(c2cConversationID(userID), isEmpty(userID), count, lastMsg, true, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(groupConversationID(groupID), isEmpty(groupID), count, lastMsg, true, callback);
    }

    /** Older pages come newest first; newer pages oldest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "option is null");
            return;
        }
        boolean group = !isEmpty(option.getGroupID());
        String id = group ? groupConversationID(option.getGroupID()) : c2cConversationID(option.getUserID());
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        history(id, !group && isEmpty(option.getUserID()), option.getCount(), option.getLastMsg(), older, callback);
    }

    private void history(String conversationID, boolean noTarget, int count, V2TIMMessage lastMsg, boolean older,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page;
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (noTarget || count <= 0) {
                fail(callback, ERR_INVALID_PARAMETERS, "no conversation or count <= 0");
                return;
            }
            Conv c = conv(loginUser, conversationID, false);
            page = older ? older(c, lastMsg, count) : newer(c, lastMsg, count);
        }
        succeed(callback, page);
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(message, userID, null, sender, callback);
    }

    public String insertGroupMessageToLocalStorage(V2TIMMessage message, String groupID, String sender,
                                                   V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(message, null, groupID, sender, callback);
    }

    /** Keeps the message in the logged-in user's own history only; nobody is told. */
    private String insert(V2TIMMessage message, String userID, String groupID, String sender,
                          V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (message == null || isEmpty(sender) || (isEmpty(userID) && isEmpty(groupID)) || message.seq != 0) {
                fail(callback, ERR_INVALID_PARAMETERS, "invalid message, sender or conversation");
                return null;
            }
            message.sender = sender;
            message.owner = loginUser;
            message.self = sender.equals(loginUser);
            message.read = true;
            message.nickName = nickName(sender);
            message.faceUrl = faceUrl(sender);
            message.userID = userID;
            message.groupID = groupID;
            message.timestamp = nowSeconds();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            message.seq = ++seqCounter;
            String cid = isEmpty(groupID) ? c2cConversationID(userID) : groupConversationID(groupID);
            conv(loginUser, cid, true).msgs.add(message);
        }
        succeed(callback, message);
        return message.msgID;
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        if (message != null) list.add(message);
        deleteMessages(list, callback);
    }

    /** Removes the messages from the logged-in user's history (the other side keeps his copies). */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (messages == null || messages.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "no messages");
                return;
            }
            for (V2TIMMessage m : messages) {
                if (m == null) continue;
                String cid = isEmpty(m.groupID) ? c2cConversationID(m.userID) : groupConversationID(m.groupID);
                Conv c = conv(loginUser, cid, false);
                if (c != null) c.msgs.removeIf(x -> x.msgID.equals(m.msgID));
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            }
        }
        succeed(callback);
    }

    /** The sender takes back a message he sent, within two minutes. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null || message.seq == 0 || !loginUser.equals(message.sender)) {
                fail(callback, ERR_INVALID_PARAMETERS, "not a sent message of the logged-in user");
                return;
            }
            if (nowSeconds() - message.timestamp > REVOKE_LIMIT_SECONDS) {
                fail(callback, ERR_MSG_REVOKE_TIME_LIMIT, "revoke time limit exceeded");
                return;
            }
            revoke(message.msgID);
        }
        succeed(callback);
    }

    /** Clears the unread count; the peer's copies of the messages he sent become peer-read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            markRead(conv(loginUser, c2cConversationID(userID), false));
            Conv theirs = conv(userID, c2cConversationID(loginUser), false);
            if (theirs != null) {
                for (V2TIMMessage m : theirs.msgs) if (m.self) m.peerRead = true;
            }
        }
        succeed(callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            markRead(conv(loginUser, groupConversationID(groupID), false));
        }
        succeed(callback);
    }

    private static void markRead(Conv c) {
        if (c == null) return;
        c.unread = 0;
        for (V2TIMMessage m : c.msgs) m.read = true;
    }

    /** Empties the logged-in user's history of the group. */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Conv c = conv(loginUser, groupConversationID(groupID), false);
            if (c != null) {
                c.msgs.clear();
                c.unread = 0;
            }
        }
        succeed(callback);
    }

    /** Keeps the message's changed cloud custom data in the logged-in user's copy. */
    public void modifyMessage(V2TIMMessage message, V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // Only the logged-in user's stored copy takes the new cloud custom data, and no
            // listener is told. Other members' copies keep the old value. In the real SDK, a
            // successful modification reaches every member of the conversation and is announced to
            // them.
            String cid = isEmpty(message.groupID) ? c2cConversationID(message.userID) : groupConversationID(message.groupID);
            Conv c = conv(loginUser, cid, false);
            if (c != null) {
                for (V2TIMMessage m : c.msgs) if (m.msgID.equals(message.msgID)) m.cloudCustomData = message.cloudCustomData;
            }
        }
        succeed(callback, message);
    }
}
