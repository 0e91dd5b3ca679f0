// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The state behind the stand-in: users' conversations (each user keeps his own copies of the
 * messages he sent or received), groups and their members, profiles, the logged-in user and the
 * message listeners. All access holds LOCK; callbacks and listener calls are posted to the main
 * looper (run at once where there is none).
 */
final class ImStore {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_GROUP_NOT_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_MSG_REVOKE_TIME_LIMIT = 20016;
    static final long REVOKE_LIMIT_SECONDS = 120;

    static final Object LOCK = new Object();
    private static final AtomicLong IDS = new AtomicLong();

    static boolean initialized;
    static String loginUser;
    static long seqCounter;
    static final Map<String, String[]> profiles = new HashMap<>();            // userID -> {nickName, faceUrl}
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, Map<String, Conv>> convs = new HashMap<>();      // owner -> conversationID -> conversation
    static final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    private ImStore() {
    }

    static final class Conv {
        final String id;
        final boolean group;
        final String target;   // peer userID or groupID
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;

        Conv(String id, boolean group, String target) {
            this.id = id;
            this.group = group;
            this.target = target;
        }

        long lastSeq() {
            return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).seq;
        }
    }

    static final class Group {
        final String id;
        String name;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id) {
            this.id = id;
        }
    }

    // ---- small helpers ----

    static String newMsgID() {
        return "msg-" + IDS.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
    }

    static String loginUserOrNull() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void succeed(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static String c2cConversationID(String userID) {
        return "c2c_" + userID;
    }

    static String groupConversationID(String groupID) {
        return "group_" + groupID;
    }

    static String nickName(String userID) {
        String[] p = profiles.get(userID);
        return p == null ? null : p[0];
    }

    static String faceUrl(String userID) {
        String[] p = profiles.get(userID);
        return p == null ? null : p[1];
    }

    // ---- state (call holding LOCK) ----

    static Conv conv(String owner, String conversationID, boolean create) {
        Map<String, Conv> mine = convs.get(owner);
        if (mine == null) {
            if (!create) return null;
            mine = new LinkedHashMap<>();
            convs.put(owner, mine);
        }
        Conv c = mine.get(conversationID);
        if (c == null && create) {
            boolean group = conversationID.startsWith("group_");
            c = new Conv(conversationID, group, conversationID.substring(group ? 6 : 4));
            mine.put(conversationID, c);
        }
        return c;
    }

    static Group group(String groupID, boolean create) {
        Group g = groups.get(groupID);
        if (g == null && create) {
            g = new Group(groupID);
            groups.put(groupID, g);
        }
        return g;
    }

    /**
     * Stores {@code msg} (the sender's copy, fully stamped) and a copy for every receiver: the peer
     * of a one-to-one message, or each member of the group. The logged-in user's listeners hear of
     * a copy he received, through a snapshot of it. With {@code keepHistory} false (online-only) nothing is stored.
     */
    static void store(V2TIMMessage msg, boolean keepHistory) {
        msg.seq = ++seqCounter;
        String from = msg.sender;
        List<V2TIMMessage> received = new ArrayList<>();
        if (isEmpty(msg.groupID)) {
            if (keepHistory) conv(from, c2cConversationID(msg.userID), true).msgs.add(msg);
            if (!msg.userID.equals(from)) {
                V2TIMMessage copy = msg.copyFor(msg.userID);
                if (keepHistory) {
                    Conv c = conv(msg.userID, c2cConversationID(from), true);
                    c.msgs.add(copy);
                    c.unread++;
                }
                received.add(copy);
            }
        } else {
            Group g = group(msg.groupID, true);
            String cid = groupConversationID(msg.groupID);
            if (keepHistory && g.members.contains(from)) conv(from, cid, true).msgs.add(msg);
            for (String member : g.members) {
                if (member.equals(from)) continue;
                V2TIMMessage copy = msg.copyFor(member);
                if (keepHistory) {
                    Conv c = conv(member, cid, true);
                    c.msgs.add(copy);
                    c.unread++;
                }
                received.add(copy);
            }
        }
        for (V2TIMMessage copy : received) {
            if (copy.owner.equals(loginUser)) {
                // The listeners get the SDK's snapshot: marking the stored copy read later leaves it as it came.
                V2TIMMessage snapshot = copy.copyFor(copy.owner);
                post(() -> {
                    for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(snapshot);
                });
            }
        }
    }

    /** Marks every copy of the message revoked; the logged-in user hears of it if he received it. */
    static boolean revoke(String msgID) {
        boolean found = false;
        boolean tell = false;
        for (Map.Entry<String, Map<String, Conv>> owner : convs.entrySet()) {
            for (Conv c : owner.getValue().values()) {
                for (V2TIMMessage m : c.msgs) {
                    if (msgID.equals(m.msgID)) {
                        m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                        found = true;
                        if (owner.getKey().equals(loginUser) && !m.self) tell = true;
                    }
                }
            }
        }
        if (tell) {
            post(() -> {
                for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageRevoked(msgID);
            });
        }
        return found;
    }

    /** Up to {@code count} messages older than {@code last} (all when null), newest first. */
    static List<V2TIMMessage> older(Conv c, V2TIMMessage last, int count) {
        List<V2TIMMessage> out = new ArrayList<>();
        if (c == null) return out;
        long before = last == null || last.seq == 0 ? Long.MAX_VALUE : last.seq;
        for (int i = c.msgs.size() - 1; i >= 0 && out.size() < count; i--) {
            if (c.msgs.get(i).seq < before) out.add(c.msgs.get(i));
        }
        return out;
    }

    /** Up to {@code count} messages newer than {@code last} (from the first when null), oldest first. */
    static List<V2TIMMessage> newer(Conv c, V2TIMMessage last, int count) {
        List<V2TIMMessage> out = new ArrayList<>();
        if (c == null) return out;
        long after = last == null ? 0 : last.seq;
        for (V2TIMMessage m : c.msgs) {
            if (out.size() >= count) break;
            if (m.seq > after) out.add(m);
        }
        return out;
    }

    static V2TIMConversation snapshot(Conv c) {
        String name;
        String face;
        if (c.group) {
            Group g = groups.get(c.target);
            name = g == null || isEmpty(g.name) ? c.target : g.name;
            face = null;
        } else {
            name = isEmpty(nickName(c.target)) ? c.target : nickName(c.target);
            face = faceUrl(c.target);
        }
        V2TIMMessage last = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        return new V2TIMConversation(c.id, c.group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                c.group ? null : c.target, c.group ? c.target : null, name, face, c.unread, last);
    }

    /** The logged-in user's conversations, the one with the newest message first. */
    static List<Conv> sortedConvs(String owner) {
        Map<String, Conv> mine = convs.get(owner);
        List<Conv> list = mine == null ? new ArrayList<>() : new ArrayList<>(mine.values());
        Collections.sort(list, (a, b) -> Long.compare(b.lastSeq(), a.lastSeq()));
        return list;
    }

    static void reset() {
        initialized = false;
        loginUser = null;
        profiles.clear();
        groups.clear();
        convs.clear();
        listeners.clear();
    }
}
