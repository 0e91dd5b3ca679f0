/*
 * Turns batches of friend lookup results into per-user tag flags and keeps them in a static cache
 * keyed by user id. addTask queues a batch. When no run is active, runningTask moves the queue
 * into a snapshot, and startTask walks that snapshot one batch at a time, each batch on a new
 * thread whose parse call schedules the next position. When the snapshot is used up, runningTask
 * runs again to pick up batches queued in the meantime, and the run ends only when the queue is
 * empty. The queue, the cache and the running flag are static, and every instance method is
 * synchronized on the singleton.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.utils.AppUtil;

/**
 * 解析好友信息列表中的标签信息
 */
public class NewFriendParseTask {

    private static final String TAG = "更新标签解析_";

    /**
     * Volatile, so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile NewFriendParseTask ourInstance;
    // 待处理任务列表
    private static List<List<FriendInfoResult>> taskList = new ArrayList<>();
    //好友标签信息集合
    private static final List<FriendTask> friendInfoList = new ArrayList<>();

    /**
     * True from the first addTask until runningTask finds the queue empty, or until recycle resets
     * it; while it is set, addTask only appends.
     */
    private static boolean isRunning;

    private synchronized List<List<FriendInfoResult>> getTaskList() {
        synchronized (NewFriendParseTask.class) {
            return taskList;
        }
    }

    private NewFriendParseTask() {
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static NewFriendParseTask getInstance() {

        if (ourInstance == null) {
            synchronized (NewFriendParseTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewFriendParseTask();
                }
            }
        }
        return ourInstance;
    }

    // 添加任务
    public synchronized void addTask(List<FriendInfoResult> resultList) {
        getTaskList().add(resultList);
        if (!isRunning) {
            isRunning = true;
            synchronized (NewFriendInfoTask.class) {
                runningTask();
            }
        }
    }

    // 提交任务
    private synchronized void runningTask() {
        isRunning = true;
        int size = getTaskList().size();
        if (size == 0) {
            isRunning = false;
            return;
        }
        // Snapshots and then empties the shared queue, so batches added during processing go into
        // the emptied queue and are drained on the next runningTask pass.
        List<List<FriendInfoResult>> tempTaskList = new ArrayList<>(getTaskList());
        getTaskList().clear();
        //开始请求任务
        startTask(tempTaskList, 0);
    }

    /**
     * 请求任务
     *
     * @param tempTaskList 需要请求的任务集合
     * @param pos          任务集合 的position
     */
    private synchronized void startTask(List<List<FriendInfoResult>> tempTaskList, int pos) {
        //任务处理完毕
        if (pos >= tempTaskList.size()) {
            // Reaching the end of the snapshot loops back to runningTask, which either takes the
            // next queued batches or clears isRunning.
            tempTaskList.clear();
            //转到下一批任务
            runningTask();
            return;
        }
        //获取具体的一个任务
        List<FriendInfoResult> dataList = tempTaskList.get(pos);
        //在新线程中执行任务
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //处理一个任务
                LogUtil.logLogic(TAG + "任务开始");
                parse(tempTaskList, dataList, pos);
            }
        };
        // Each batch gets its own thread, but the batches still run one after another, because the
        // next thread is started only from the end of parse.
        new Thread(runnable).start();
    }


    //解析数据
    private synchronized void parse(final List<List<FriendInfoResult>> tempTaskList, final List<FriendInfoResult> result, final int pos) {
        // A null or empty batch is skipped by moving straight on to the next position.
        if (result == null || result.size() <= 0) {
            //转到下一批任务
            startTask(tempTaskList, pos + 1);
            return;
        }
        List<FriendTask> tagList = new ArrayList<>();
        for (FriendInfoResult friendsInfo : result) {
            // Entries with no result, an empty user id or no friend info are skipped silently.
            if (friendsInfo == null) {
                continue;
            }
            String userID = friendsInfo.getUserID();
            if (TextUtils.isEmpty(userID)) {
                continue;
            }
            FriendInfo friend = friendsInfo.getFriendInfo();
            if (friend == null) {
                continue;
            }
            //自定义
            HashMap<String, byte[]> friendCustomInfo = friend.getFriendCustomInfo();
            UserInfo userInfo = friend.getUserInfo();
            HashMap<String, byte[]> userCustomInfo = null;
            if (userInfo != null) {
                userInfo.getNickname();
                userCustomInfo = userInfo.getCustomUserInfoString();
            }
            //解析个人配置信息
            if (friendCustomInfo != null && friendCustomInfo.size() > 0) {
                // Friend custom info is applied before user custom info, and both write into the
                // same FriendTask, so for a key present in both maps the user value sets the final
                // flag.
                parseFriendsInfoCustom(tagList, friendCustomInfo, userID);
            }
            if (userCustomInfo != null && userCustomInfo.size() > 0) {
                parseFriendsInfoCustom(tagList, userCustomInfo, userID);
            }
        }
        // The cache is merged only when at least one recognised key was found in this batch.
        if (tagList.size() > 0) {
            LogUtil.logLogic(TAG + "添加刷新会话列表任务");
            updateTag(tagList);
        }
        startTask(tempTaskList, pos + 1);
    }


    /**
     * Merges into the cache by user id. An existing entry is replaced by the new object as a whole
     * rather than having its flags merged, and new users are appended after the loop, so appended
     * entries are not searched again within this merge.
     */
    private synchronized void updateTag(List<FriendTask> fd_s) {
        if (fd_s == null || fd_s.size() == 0) {
            return;
        }
        if (friendInfoList.size() == 0) {
            friendInfoList.addAll(fd_s);
            return;
        }
        List<FriendTask> needInsertList = new ArrayList<>();
        LogUtil.logLogic("更新标签_刷新标签人数：" + fd_s.size());
        //详细信息集合
        for (FriendTask friendTask : fd_s) {
            String userId = friendTask.getUserId();
            boolean needInsert = true;//需要插入新的
            for (int i = 0; i < friendInfoList.size(); i++) {
                FriendTask target = friendInfoList.get(i);
                if (TextUtils.equals(userId, target.getUserId())) {
                    //找到了 就替代它 需要变动
                    friendInfoList.set(i, friendTask);
                    needInsert = false;//不用插入新的
                    break;
                }
            }
            if (needInsert) {//插入新的
                needInsertList.add(friendTask);
            }
        }
        if (needInsertList.size() > 0) {
            friendInfoList.addAll(needInsertList);
            needInsertList.clear();
        }
    }

    //自定义字段的值是字节数组，需要转成字符串
    private synchronized void parseFriendsInfoCustom(List<FriendTask> tempList,
                                                     HashMap<String, byte[]> friendsInfoCustom,
                                                     String userID) {
        // Each non-null byte value is decoded with the platform default charset, which is UTF-8 on
        // Android; entries with null values are dropped.
        Iterator iterator = friendsInfoCustom.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            byte[] value = (byte[]) entry.getValue();
            if (value != null) {
                String s = entry.getKey().toString();
                String valueText = new String(value);
                updateFriendsInfoMap(tempList, userID, s, valueText);
                LogUtil.logLogic(TAG + "加载会话信息 标签信息：" + userID + "_key:" + s + "_value:" + valueText);
            }
        }
    }

    private synchronized void updateFriendsInfoMap(List<FriendTask> tagList,
                                                   String userId, String key, String value) {
        // Only these five keys are recognised and any other key is ignored. For example, a user
        // whose map holds Reply and VipTime ends up with one FriendTask that has the reply flag
        // and the VIP flag set.
        if ("Reply".equals(key)) {
            updateFriendTag(tagList, 0, AppUtil.isTagOn(value), userId);
        } else if ("Talk".equals(key)) {
            updateFriendTag(tagList, 1, AppUtil.isTagOn(value), userId);
        } else if ("Video".equals(key)) {
            updateFriendTag(tagList, 2, AppUtil.isTagOn(value), userId);
        } else if ("SvipTime".equals(key)) {//Svip
            //处理Svip的时间
            long svipTime = AppUtils.toLong(value);
            LogUtil.d(TAG + "--svip当前时间= " + svipTime + "--svip系统时间= " + AppUtil.getServerTime());
            // Strictly greater only: a time equal to AppUtil.getServerTime() gives a false flag.
            if (svipTime > AppUtil.getServerTime()) {
                updateFriendTag(tagList, 4, true, userId);
            } else {
                updateFriendTag(tagList, 4, false, userId);
            }
        } else if ("VipTime".equals(key)) {
            //处理vip的时间
            long vipTime = AppUtils.toLong(value);
            LogUtil.d(TAG + "--vip当前时间= " + vipTime + "--vip系统时间= " + AppUtil.getServerTime());
            // VipTime uses the same strict comparison as SvipTime, so a stored time of 1000
            // against a server time of 1000 gives false.
            if (vipTime > AppUtil.getServerTime()) {
                updateFriendTag(tagList, 3, true, userId);
            } else {
                updateFriendTag(tagList, 3, false, userId);
            }
        }
    }


    /**
     * 标签：0 已回复  1 已接听  2 可视频  3VIP  4SVIP
     *
     * @param flag false 该标签不可用   true 该标签可用
     */
    private synchronized void updateFriendTag(List<FriendTask> tagList, int type, boolean flag, String userId) {
        // Reuses a task already collected for this user, so every flag from one batch lands on a
        // single FriendTask object; the loop has no break, so the last match is the one used.
        FriendTask task = null;
        if (tagList.size() > 0) {
            for (FriendTask oldTask : tagList) {
                if (TextUtils.equals(userId, oldTask.getUserId())) {
                    task = oldTask;
                }
            }
        }
        if (task == null) {
            task = new FriendTask();
            task.setUserId(userId);
        }
        //将数据添加进task
        switch (type) {
            case 0:
                task.setHasReply(flag);
                break;
            case 1:
                task.setHasChat(flag);
                break;
            case 2:
                task.setHasVideo(flag);
                break;
            case 3:
                task.setVip(flag);
                break;
            case 4:
                task.setSVip(flag);
                break;
        }
        tagList.add(task);
    }

    public static FriendTask getFriendTask(String userId) {
        // Returns null for an empty id, for an empty cache, or when no cached entry matches;
        // otherwise it returns the first matching entry, skipping null entries.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (friendInfoList.size() == 0) {
            return null;
        }
        // Searches a copy taken under the lock that updateTag holds, so a merge running on a parse
        // thread does not change the list while it is copied or searched.
        ArrayList<FriendTask> temp;
        synchronized (getInstance()) {
            temp = new ArrayList<>(friendInfoList);
        }
        for (FriendTask friendTask : temp) {
            if (friendTask == null) {
                continue;
            }
            if (TextUtils.equals(userId, friendTask.getUserId())) {
                return friendTask;
            }
        }
        return null;
    }

    /**
     * Clears the queue, the cache and the running flag, so the next addTask starts a new run. It
     * holds the lock of the parse methods, so it never clears the cache in the middle of a merge.
     */
    public synchronized void recycle() {
        isRunning = false;
        friendInfoList.clear();
        taskList.clear();
    }
}
