package com.tencent.imsdk.conversation;

import com.callenia.baselibrary.utils.AppUtils;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgManager;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

import zyxd.fish.live.api.ConversationUser;

/**
 * One row of the conversation list: an IM conversation, with what the server knows of the peer
 * (name, avatar, remark, VIP, intimacy, guard, liked). The system and secretary rows are KIND_SYSTEM and
 * KIND_SECRETARY.
 */
public class IMConversation {
    public static final int KIND_USER = 0;
    public static final int KIND_SYSTEM = 1;
    public static final int KIND_SECRETARY = 2;

    private final int kind;
    private final V2TIMConversation conversation;
    private ConversationUser user;
    private long unreadCount;

    public IMConversation(int kind, V2TIMConversation conversation) {
        this.kind = kind;
        this.conversation = conversation;
        this.unreadCount = conversation == null ? 0 : conversation.getUnreadCount();
    }

    public int getKind() {
        return kind;
    }

    public V2TIMConversation getV2TIMConversation() {
        return conversation;
    }

    public void setUser(ConversationUser user) {
        this.user = user;
    }

    /** The last message as the list shows it: its text, a custom message's words, or a tag for pictures and voice. */
    public String getContent() {
        V2TIMMessage last = conversation == null ? null : conversation.getLastMessage();
        if (last == null) return null;
        switch (last.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return customWords(AppUtils.getContent(last), last.isSelf());
            default:
                return AppUtils.getContent(last);
        }
    }

    /**
     * A custom message in the list: FateAngel data as it is (ConversationAdapterManager reads it), a call
     * its tag, a gift its name (a {"businessID":"GIFT"} gift its body's giftName), a tip or question its words;
     * never the data itself.
     */
    private static String customWords(String data, boolean self) {
        if (data.contains("FateAngel")) return data;
        try {
            JSONObject json = new JSONObject(data);
            if (data.contains("businessID\":\"GIFT")) return "[礼物]" + (json.optJSONObject("body") == null ? "" : json.optJSONObject("body").optString("giftName"));
            switch (IMNChatMsgManager.custom(data)) {
                case IMNChatMsgType.CALL:
                case IMNChatMsgType.CALL_TIME:
                    return json.optBoolean("calledVideo") ? "[视频通话]" : "[语音通话]";
                case IMNChatMsgType.GIFT:
                    return "[礼物]" + new JSONObject(json.optString("videoGift")).getJSONObject("data").optString("giftName");
                case IMNChatMsgType.CUSTOM_TIP_TYPE:
                    return json.getJSONObject("body").optString(self ? "senderTips" : "receiverTips");
                case IMNChatMsgType.QUESTION_TYPE:
                case IMNChatMsgType.QUESTION2_TYPE:
                    return json.getJSONObject("body").optString("question");
                case IMNChatMsgType.GIF:
                    return "[动图]";
            }
        } catch (Exception ignored) {
        }
        return "[消息]";
    }

    public String getC2cUserID() {
        return conversation == null ? null : conversation.getUserID();
    }

    public String getC2cNickname() {
        if (user != null && user.getNickName() != null && !user.getNickName().isEmpty()) return user.getNickName();
        return conversation == null ? null : conversation.getShowName();
    }

    public String getC2cRemark() {
        return user == null ? null : user.getRemark();
    }

    public String getC2cFaceUrl() {
        if (user != null && user.getAvatar() != null && !user.getAvatar().isEmpty()) return user.getAvatar();
        return conversation == null ? null : conversation.getFaceUrl();
    }

    public Conversation getConversation() {
        return conversation == null ? null : conversation.getConversation();
    }

    public Message getLastMessage() {
        V2TIMMessage last = conversation == null ? null : conversation.getLastMessage();
        return last == null ? null : last.getMessage();
    }

    /** Seconds; 0 without a message. */
    public long getTimestamp() {
        V2TIMMessage last = conversation == null ? null : conversation.getLastMessage();
        return last == null ? 0 : last.getTimestamp();
    }

    public ConversationKey getConversationKey() {
        return new ConversationKey(conversation == null ? "" : conversation.getConversationID());
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isVip() {
        return user != null && user.getVip();
    }

    public boolean isSVip() {
        return user != null && user.getSvip();
    }

    /** 1 when the peer is invisible. */
    public int getIsHide() {
        return user == null ? 0 : user.getHide();
    }

    public int getGuardState() {
        return user == null ? 0 : user.getGuard();
    }

    /** The user likes the peer. */
    public boolean isLiked() {
        return user != null && user.getLike();
    }

    public String getIntimacyName() {
        return user == null ? null : user.getIntimacyName();
    }

    public long getIntimacyNum() {
        return user == null ? 0 : user.getIntimacy();
    }
}
