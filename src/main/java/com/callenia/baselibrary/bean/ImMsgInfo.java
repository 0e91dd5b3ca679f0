/*
 * Holds one IM message for a background notification. The constructor fixes its kind, sender id,
 * sender name and text. The receiver's id, avatar link, call kind, gender and a link are set
 * afterwards and stay null or 0 until their setters run.
 */
package com.callenia.baselibrary.bean;

/** An IM message as a background notification shows it: 1 text, 2 voice or video call, 3 system. */
public class ImMsgInfo {
    private int msgType;
    private String userId;
    private String msg;
    private String senderName;
    private String myselfId;
    private String icoUrl;
    /**
     * Stays 0 unless setCallType is called, so a call message needs it set explicitly.
     */
    private int callType;
    private int gender;
    private String url;

    /**
     * These four values have no setters, so they cannot change after construction.
     */
    public ImMsgInfo(int msgType, String userId, String senderName, String msg) {
        this.msgType = msgType;
        this.userId = userId;
        this.senderName = senderName;
        this.msg = msg;
    }

    public int getMsgType() { return msgType; }
    public String getUserId() { return userId; }
    public String getMsg() { return msg; }
    public String getSenderName() { return senderName; }
    public String getMyselfId() { return myselfId; }
    public void setMyselfId(String myselfId) { this.myselfId = myselfId; }
    public String getIcoUrl() { return icoUrl; }
    public void setIcoUrl(String icoUrl) { this.icoUrl = icoUrl; }
    public int getCallType() { return callType; }
    public void setCallType(int callType) { this.callType = callType; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
