// Stand-in for the IM SDK that keeps its state in memory in this process: the side the server stand-in and tests use.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.ImStore.*;

import com.tencent.qcloud.tim.push.TIMPushManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The IM service's own side, for the server stand-in and tests: deliver a message from any user to
 * a user or a group, set users' profiles, name groups, revoke, and read what each user holds.
 *
 * <p>Delivering stores the sender's copy and one copy per receiver (the peer, or each group member),
 * counts it unread for them, and, when a receiver is the signed-in user, calls his
 * {@link V2TIMAdvancedMsgListener#onRecvNewMessage} on the main looper (idle it in tests). Build
 * the message with {@code V2TIMManager.getMessageManager().createCustomMessage(..)} etc. and set its
 * cloudCustomData first if needed.
 */
public final class ImStandIn {
    private ImStandIn() {
    }

    /** Delivers {@code message} from {@code fromUserID} to {@code toUserID}; returns the sender's copy. */
    public static V2TIMMessage deliverC2C(String fromUserID, String toUserID, V2TIMMessage message,
                                          V2TIMOfflinePushInfo offlinePushInfo) {
        return deliver(fromUserID, toUserID, null, message, offlinePushInfo);
    }

    /** Delivers {@code message} from {@code fromUserID} to every member of {@code groupID}. */
    public static V2TIMMessage deliverGroup(String fromUserID, String groupID, V2TIMMessage message,
                                            V2TIMOfflinePushInfo offlinePushInfo) {
        return deliver(fromUserID, null, groupID, message, offlinePushInfo);
    }

    /** A one-to-one custom message whose data is {@code data} in UTF-8 (JSON, as the app expects). */
    public static V2TIMMessage deliverC2CCustom(String fromUserID, String toUserID, String data) {
        return deliverC2C(fromUserID, toUserID, custom(data), null);
    }

    public static V2TIMMessage deliverC2CText(String fromUserID, String toUserID, String text) {
        return deliverC2C(fromUserID, toUserID, V2TIMMessageManager.INSTANCE.createTextMessage(text), null);
    }

    /** A group custom message, e.g. a room notification {"type":"VoiceRoom:Biz:...","body":{...}}. */
    public static V2TIMMessage deliverGroupCustom(String fromUserID, String groupID, String data) {
        return deliverGroup(fromUserID, groupID, custom(data), null);
    }

    public static V2TIMMessage deliverGroupText(String fromUserID, String groupID, String text) {
        return deliverGroup(fromUserID, groupID, V2TIMMessageManager.INSTANCE.createTextMessage(text), null);
    }

    private static V2TIMMessage custom(String data) {
        return V2TIMMessageManager.INSTANCE.createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
    }

    private static V2TIMMessage deliver(String from, String to, String groupID, V2TIMMessage m,
                                        V2TIMOfflinePushInfo push) {
        if (isEmpty(from) || (isEmpty(to) && isEmpty(groupID)) || m == null || m.seq != 0) {
            throw new IllegalArgumentException("sender, receiver or group, and an unsent message are needed");
        }
        synchronized (LOCK) {
            m.sender = from;
            m.owner = from;
            m.self = true;
            m.read = true;
            m.nickName = nickName(from);
            m.faceUrl = faceUrl(from);
            m.userID = isEmpty(groupID) ? to : null;
            m.groupID = isEmpty(groupID) ? null : groupID;
            m.timestamp = nowSeconds();
            m.offlinePushInfo = push;
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            store(m, true);
        }
        return m;
    }

    /** Nickname and avatar carried by the messages this user sends from now on. */
    public static void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /** Creates the group (or renames it) and adds the given members. */
    public static void createGroup(String groupID, String name, String... memberUserIDs) {
        synchronized (LOCK) {
            Group g = group(groupID, true);
            g.name = name;
            for (String u : memberUserIDs) g.members.add(u);
        }
    }

    public static Set<String> groupMembers(String groupID) {
        synchronized (LOCK) {
            Group g = group(groupID, false);
            return g == null ? new LinkedHashSet<>() : new LinkedHashSet<>(g.members);
        }
    }

    /** The service takes a message back; every copy is marked revoked. False if no copy exists. */
    public static boolean revoke(String msgID) {
        synchronized (LOCK) {
            return ImStore.revoke(msgID);
        }
    }

    /**
     * What {@code ownerUserID} holds in a conversation ("c2c_" + peer userID, or "group_" + groupID),
     * oldest first.
     */
    public static List<V2TIMMessage> history(String ownerUserID, String conversationID) {
        synchronized (LOCK) {
            Conv c = conv(ownerUserID, conversationID, false);
            return c == null ? new ArrayList<>() : new ArrayList<>(c.msgs);
        }
    }

    public static int unreadCount(String ownerUserID, String conversationID) {
        synchronized (LOCK) {
            Conv c = conv(ownerUserID, conversationID, false);
            return c == null ? 0 : c.unread;
        }
    }

    /** Forgets everything: users, messages, groups, listeners, sign-in, and the push registration. */
    public static void reset() {
        synchronized (LOCK) {
            ImStore.reset();
        }
        TIMPushManager.getInstance().unRegisterPush(null);
    }
}
