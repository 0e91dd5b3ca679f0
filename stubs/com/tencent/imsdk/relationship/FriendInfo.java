// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

/** A friend: his profile and the custom fields the app keeps on the friendship. */
public class FriendInfo {
    private final UserInfo userInfo;
    private final HashMap<String, byte[]> friendCustomInfo;

    public FriendInfo(UserInfo userInfo, HashMap<String, byte[]> friendCustomInfo) {
        this.userInfo = userInfo;
        this.friendCustomInfo = friendCustomInfo == null ? new HashMap<>() : friendCustomInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }
}
