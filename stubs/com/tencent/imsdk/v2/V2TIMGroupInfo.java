// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

/** A group's profile. */
public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupName;
    private final int memberCount;

    V2TIMGroupInfo(String groupID, String groupName, int memberCount) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
