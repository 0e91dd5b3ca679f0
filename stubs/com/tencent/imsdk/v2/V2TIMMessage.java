// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One message as one user holds it. Each side of a conversation holds its own copy (same msgID),
 * so local data, read state and "self" differ per side. Timestamps are in seconds.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;
    long seq;           // order in the store; 0 until stored
    String owner;       // whose copy this is
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;      // C2C: the other side, seen from the owner
    String groupID;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    String cloudCustomData = "";  // "" when the message carries none
    String localCustomData;
    int localCustomInt;
    boolean self = true;
    boolean read = true;
    boolean peerRead;
    int status = V2TIM_MSG_STATUS_SENDING;
    int priority = V2TIM_PRIORITY_DEFAULT;
    V2TIMOfflinePushInfo offlinePushInfo;
    List<String> groupAtUserList = new ArrayList<>();
    private Message message;

    /** A new message of the logged-in user, not yet sent or stored. */
    public V2TIMMessage() {
        msgID = ImStore.newMsgID();
        sender = ImStore.loginUserOrNull();
        owner = sender;
    }

    /** A copy of this message as held by {@code newOwner}. */
    V2TIMMessage copyFor(String newOwner) {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = msgID;
        c.seq = seq;
        c.owner = newOwner;
        c.timestamp = timestamp;
        c.sender = sender;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.groupID = groupID;
        c.elemType = elemType;
        c.textElem = textElem;
        c.customElem = customElem;
        c.imageElem = imageElem;
        c.soundElem = soundElem;
        c.cloudCustomData = cloudCustomData;
        c.status = status;
        c.priority = priority;
        c.offlinePushInfo = offlinePushInfo;
        c.groupAtUserList = new ArrayList<>(groupAtUserList);
        c.self = newOwner != null && newOwner.equals(sender);
        c.read = c.self;
        c.peerRead = false;
        c.userID = groupID == null || groupID.isEmpty() ? (c.self ? userID : sender) : null;
        return c;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        localCustomData = data;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public List<String> getGroupAtUserList() {
        return new ArrayList<>(groupAtUserList);
    }

    /** The same message seen through the SDK's inner message type. */
    public Message getMessage() {
        if (message == null) {
            message = new Message(this);
        }
        return message;
    }

    /** The text, the custom data as UTF-8, or the media file. */
    String content() {
        switch (elemType) {
            case V2TIM_ELEM_TYPE_TEXT:
                return textElem.getText();
            case V2TIM_ELEM_TYPE_CUSTOM:
                return new String(customElem.getData(), StandardCharsets.UTF_8);
            case V2TIM_ELEM_TYPE_IMAGE:
                return imageElem.getPath();
            case V2TIM_ELEM_TYPE_SOUND:
                return soundElem.getPath();
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID
                + ", groupID=" + groupID + ", timestamp=" + timestamp + ", elemType=" + elemType
                + ", status=" + status + ", self=" + self + ", content=" + content()
                + ", cloudCustomData=" + cloudCustomData + ", localCustomData=" + localCustomData
                + ", localCustomInt=" + localCustomInt + "}";
    }
}
