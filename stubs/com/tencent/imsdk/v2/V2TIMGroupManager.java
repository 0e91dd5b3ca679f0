// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.ImStore.*;

import java.util.ArrayList;
import java.util.List;

/** Group profiles and the logged-in user's groups. Obtained with V2TIMManager.getGroupManager(). */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (groupIDList == null || groupIDList.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "no group IDs");
                return;
            }
            for (String id : groupIDList) {
                Group g = id == null ? null : group(id, false);
                results.add(g == null
                        ? new V2TIMGroupInfoResult(ERR_GROUP_NOT_FOUND, "group not found: " + id, new V2TIMGroupInfo(id, null, 0))
                        : new V2TIMGroupInfoResult(0, "", info(g)));
            }
        }
        succeed(callback, results);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (Group g : groups.values()) if (g.members.contains(loginUser)) list.add(info(g));
        }
        succeed(callback, list);
    }

    private static V2TIMGroupInfo info(Group g) {
        return new V2TIMGroupInfo(g.id, g.name, g.members.size());
    }
}
