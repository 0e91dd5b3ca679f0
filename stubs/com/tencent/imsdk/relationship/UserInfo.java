// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

/** A user's profile as the SDK's friendship layer holds it, with the app's custom fields. */
public class UserInfo {
    private final String userID;
    private final String nickname;
    private final HashMap<String, byte[]> customUserInfo;

    public UserInfo(String userID, String nickname, HashMap<String, byte[]> customUserInfo) {
        this.userID = userID;
        this.nickname = nickname;
        this.customUserInfo = customUserInfo == null ? new HashMap<>() : customUserInfo;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public HashMap<String, byte[]> getCustomUserInfoString() {
        return customUserInfo;
    }
}
