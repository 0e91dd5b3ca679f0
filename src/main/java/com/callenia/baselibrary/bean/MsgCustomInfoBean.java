/*
 * Holds the custom fields carried with a chat message as plain state, reached through getter and
 * setter pairs. These include sender and receiver short text, expiry text and time, tips, relation
 * display data, call hang-up details, voice-room data and user levels. The accessors do no
 * validation and no cross-field logic. Several fields start at non-default values, such as empty
 * strings or -1, and readers see those values until a setter replaces them.
 */
package com.callenia.baselibrary.bean;

import java.util.List;

public class MsgCustomInfoBean {

    private int iconType;
    private String senderShortPrefix;
    private String senderShortText;

    private String receiverShortPrefix;
    private String receiverShortText;
    private String defaultContent;
    private String expireContent;
    /**
     * Boxed Long, so it stays null when unset, which keeps "no expiry" apart from 0. Unboxing the
     * result of getExpireTime into a long while it is null throws NullPointerException.
     */
    private Long expireTime;
    private TipsInfoDataV3 chatTipsMsg;//自定义tips 文案
    /**
     * The capitalised field name differs from the bean property violationContent exposed by its
     * accessors. Any mapping that works from field names rather than accessors sees
     * "ViolationContent".
     */
    private String ViolationContent;//系统违规提示
    private long intimacy;
    /**
     * Defaults to -1 rather than 0, so a message that never had income set reports -1, while an
     * explicit zero income reports 0.
     */
    private int income = -1;
    private long incomeUserId;
    private String uuid;
    /**
     * The accessors are isRead() and setRead(), so under bean naming the property is "read", not
     * "isRead".
     */
    private boolean isRead;
    private String imageBase64;
    /**
     * As an int it reads 0 when never set, which is the normal state in the scheme described by
     * the comment.
     */
    private int confessionState;//表白状态  0 正常  1 已经表白过了
    private IMCloudInfo cloudInfo;//云信自定义消息体
    private int rockPaperScissors;

    public String getVoiceRoomLogTag() {
        return voiceRoomLogTag;
    }

    public void setVoiceRoomLogTag(String voiceRoomLogTag) {
        this.voiceRoomLogTag = voiceRoomLogTag;
    }

    public String getHangupReason() {
        return hangupReason;
    }

    public void setHangupReason(String hangupReason) {
        this.hangupReason = hangupReason;
    }

    private String hangupReason;
    private String voiceRoomLogTag;
    private long startVideoTime;


    /**
     * Both are primitives, so when unset they read 0, and that cannot be told apart from a real
     * value of 0.
     */
    private long hangupVideoUserId;
    private long hangupVideoTimeStamp;
    /**
     * The list is stored and returned by reference with no copy. Changes made through the list
     * passed to the setter, or through the list the getter returns, show up here. It is null until
     * set.
     */
    private List<AtUserInfoBean> atUserList;

    public long getStartVideoTime() {
        return startVideoTime;
    }

    public void setStartVideoTime(long startVideoTime) {
        this.startVideoTime = startVideoTime;
    }

    public long getHangupVideoUserId() {
        return hangupVideoUserId;
    }

    public void setHangupVideoUserId(long hangupVideoUserId) {
        this.hangupVideoUserId = hangupVideoUserId;
    }

    public long getHangupVideoTimeStamp() {
        return hangupVideoTimeStamp;
    }

    public void setHangupVideoTimeStamp(long hangupVideoTimeStamp) {
        this.hangupVideoTimeStamp = hangupVideoTimeStamp;
    }

    public List<AtUserInfoBean> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<AtUserInfoBean> atUserList) {
        this.atUserList = atUserList;
    }

    public int getSenderSex() {
        return senderSex;
    }

    public void setSenderSex(int senderSex) {
        this.senderSex = senderSex;
    }

    private int senderSex;

    public int getVoiceRoomRole() {
        return voiceRoomRole;
    }

    public void setVoiceRoomRole(int voiceRoomRole) {
        this.voiceRoomRole = voiceRoomRole;
    }

    private int voiceRoomRole;


    public int getLevelWealth() {
        return levelWealth;
    }

    private int levelWealth;

    public void setLevelWealth(int levelWealth) {
        this.levelWealth = levelWealth;
    }

    public int getLevelCharm() {
        return levelCharm;
    }

    public void setLevelCharm(int levelCharm) {
        this.levelCharm = levelCharm;
    }

    private int levelCharm;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Starts as an empty string, so reads need no null check unless a caller explicitly sets null.
     */
    private String receiverId = "";

    /**
     * Unlike most of the string fields declared near it, this one starts as null.
     */
    private String senderTitle;

    public String getOtherShortPrefix() {
        return otherShortPrefix;
    }

    public void setOtherShortPrefix(String otherShortPrefix) {
        this.otherShortPrefix = otherShortPrefix;
    }

    private String otherShortPrefix = "";


    public String getOtherShortText() {
        return otherShortText;
    }

    public void setOtherShortText(String otherShortText) {
        this.otherShortText = otherShortText;
    }

    private String otherShortText = "";

    public String getSenderContent() {
        return senderContent;
    }

    public void setSenderContent(String senderContent) {
        this.senderContent = senderContent;
    }

    private String senderContent = "";

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    private int senderType = 0;

    public String getSenderUrl() {
        return senderUrl;
    }

    public void setSenderUrl(String senderUrl) {
        this.senderUrl = senderUrl;
    }

    private String senderUrl = "";


    public int getReceiverRedPacketCountdown() {
        return receiverRedPacketCountdown;
    }

    public void setReceiverRedPacketCountdown(int receiverRedPacketCountdown) {
        this.receiverRedPacketCountdown = receiverRedPacketCountdown;
    }

    /**
     * -1 marks "no countdown set", distinct from a real countdown of 0.
     */
    private int receiverRedPacketCountdown = -1;

    public TipsInfoDataV3 getChatTipsMsgUnexpired() {
        return chatTipsMsgUnexpired;
    }

    public void setChatTipsMsgUnexpired(TipsInfoDataV3 chatTipsMsgUnexpired) {
        this.chatTipsMsgUnexpired = chatTipsMsgUnexpired;
    }

    /**
     * Kept apart from chatTipsMsg. Nothing in this class chooses between the two based on
     * expireTime or any other field.
     */
    private TipsInfoDataV3 chatTipsMsgUnexpired;

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getSenderShortPrefix() {
        return senderShortPrefix;
    }

    public void setSenderShortPrefix(String senderShortPrefix) {
        this.senderShortPrefix = senderShortPrefix;
    }

    public String getSenderShortText() {
        return senderShortText;
    }

    public void setSenderShortText(String senderShortText) {
        this.senderShortText = senderShortText;
    }

    public String getReceiverShortPrefix() {
        return receiverShortPrefix;
    }

    public void setReceiverShortPrefix(String receiverShortPrefix) {
        this.receiverShortPrefix = receiverShortPrefix;
    }

    public String getReceiverShortText() {
        return receiverShortText;
    }

    public void setReceiverShortText(String receiverShortText) {
        this.receiverShortText = receiverShortText;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public String getExpireContent() {
        return expireContent;
    }

    public void setExpireContent(String expireContent) {
        this.expireContent = expireContent;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public TipsInfoDataV3 getChatTipsMsg() {
        return chatTipsMsg;
    }

    public void setChatTipsMsg(TipsInfoDataV3 chatTipsMsg) {
        this.chatTipsMsg = chatTipsMsg;
    }

    public String getViolationContent() {
        return ViolationContent;
    }

    public void setViolationContent(String ViolationContent) {
        this.ViolationContent = ViolationContent;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public long getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(long incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * The parameter is named read and assigns the isRead field directly. The receiver is left
     * implicit because the names differ.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public int getConfessionState() {
        return confessionState;
    }

    public void setConfessionState(int confessionState) {
        this.confessionState = confessionState;
    }

    public IMCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(IMCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public int getRockPaperScissors() {
        return rockPaperScissors;
    }

    public void setRockPaperScissors(int rockPaperScissors) {
        this.rockPaperScissors = rockPaperScissors;
    }

    public void setShowRelationUI(boolean showRelationUI) {
        this.showRelationUI = showRelationUI;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }

    public void setRelationProgress(String relationProgress) {
        this.relationProgress = relationProgress;
    }

    public boolean isShowRelationUI() {
        return this.showRelationUI;
    }

    public String getRelationDesc() {
        return this.relationDesc;
    }

    public String getRelationProgress() {
        return this.relationProgress;
    }

    /**
     * A message with no relation data shows relationUI false and empty description and progress
     * strings. Progress is held as text, not as a number, so the class does no range or format
     * checks on it.
     */
    private boolean showRelationUI = false;
    private String relationDesc = "";
    private String relationProgress = "";

    public String getSenderTitle() {
        return senderTitle;
    }

    public void setSenderTitle(String senderTitle) {
        this.senderTitle = senderTitle;
    }

}
