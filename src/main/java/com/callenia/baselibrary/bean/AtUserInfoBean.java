package com.callenia.baselibrary.bean;

/** A user named with "@" in a room message; isAdd is false when the name is taken out again. */
public class AtUserInfoBean {
    private String userId;
    private String userName;
    private boolean isAdd;

    public AtUserInfoBean(String userId, String userName, boolean isAdd) {
        this.userId = userId;
        this.userName = userName;
        this.isAdd = isAdd;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
