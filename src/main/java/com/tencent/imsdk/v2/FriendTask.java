/*
 * Holds a user id and five independent flags, each set and read on its own with nothing tying them
 * together. Until set, the flags are false and the id is null.
 */
package com.tencent.imsdk.v2;

/** A friend's tags: replied, talked, video possible, VIP, SVIP. */
public class FriendTask {
    private String userId;
    private boolean hasReply;
    private boolean hasChat;
    private boolean hasVideo;
    /**
     * VIP and SVIP are separate flags; setting one does not change the other.
     */
    private boolean vip;
    private boolean sVip;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public boolean isHasChat() {
        return hasChat;
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }
}
