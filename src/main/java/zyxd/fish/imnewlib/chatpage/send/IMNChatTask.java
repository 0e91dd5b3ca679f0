/*
 * Queues edits to the open chat's message list and applies them in order to one shared list, then
 * notifies a registered listener after each one. addTask wraps each request in a task bean, and
 * the first caller drains the queue through updateTask. updateTask applies each task by its state,
 * pins the info card to the top, decides whether the quick hello shows, and stores a copy of the
 * list for the current user before calling back. History loads drop duplicate ids and sort by
 * timestamp, and they may add one dynamic message and one info card per chat. recycle clears the
 * per-chat state before the next chat uses the singleton.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.text.TextUtils;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import zyxd.fish.imnewlib.bean.IMNChatMsgTaskBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatTask {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile IMNChatTask ourInstance;

    private boolean isInit;
    /**
     * True while updateTask is draining. Tasks added meanwhile, such as from the listener callback
     * on the same thread, are only queued, and the recursive updateTask call picks them up.
     */
    private boolean isUpdateIng;
    /**
     * Set once per chat so addInfoCard inserts at most one card; recycle clears it.
     */
    private boolean hasLoadInfoCard;
    private boolean hasLoadDynamic;   //是否已添加动态消息

    private final List<V2TIMMessage> dataList = new ArrayList<>();
    /**
     * Holds pending tasks, while tempTaskList holds the batch currently being applied.
     */
    private List<IMNChatMsgTaskBean> taskList = new ArrayList<>();
    private List<IMNChatMsgTaskBean> tempTaskList = new ArrayList<>();
    /**
     * Values are copies of dataList taken when a batch finishes, so another chat or recycle()
     * leaves them as they were.
     */
    private HashMap<String, List<V2TIMMessage>> cacheDataMap = new HashMap<>();

    /**
     * Receives each task's refresh type; while it is null, no cache copy is stored either.
     */
    private CallbackInt updateListener;

    private IMNChatTask() {
        // 单例
    }

    public static IMNChatTask getInstance() {
        if (ourInstance == null) {
            synchronized (IMNChatTask.class) {
                if (ourInstance == null) {
                    ourInstance = new IMNChatTask();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Returns null when chatPageUserId is empty, or when no batch has finished for that user while
     * a listener was set.
     */
    public List<V2TIMMessage> getCacheData() {
        if (!TextUtils.isEmpty(Constants.chatPageUserId)) {
            if (cacheDataMap.containsKey(Constants.chatPageUserId)) {
                return cacheDataMap.get(Constants.chatPageUserId);
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, and both locks are released on return, so callers read it
     * without any lock held.
     */
    public synchronized List<V2TIMMessage> getDataList() {
        synchronized (IMNChatTask.class) {
            return dataList;
        }
    }

    public void setUpdateListener(CallbackInt updateListener) {
        this.updateListener = updateListener;
    }

    public CallbackInt getUpdateListener() {
        return updateListener;
    }

    /**
     * State 1 adds, 2 removes and 3 replaces. For adds, position 0 prepends and any other value
     * appends. For replaces, position is the index.
     */
    public synchronized void addTask(List<V2TIMMessage> messages, int state, int position, int refreshType, boolean isHistoryMsg) {
        synchronized (IMNChatTask.class) {
            startAddTask(messages, state, position, refreshType, isHistoryMsg);
        }
    }

    private void startAddTask(List<V2TIMMessage> messages, int state, int position, int refreshType, boolean isHistoryMsg) {
        IMNChatMsgTaskBean taskData = new IMNChatMsgTaskBean();
        taskData.setState(state);
        taskData.setMessages(messages);
        taskData.setPosition(position);
        taskData.setRefreshType(refreshType);
        taskData.setHistoryMsg(isHistoryMsg);
        taskList.add(taskData);
        if (!isUpdateIng) {
            isUpdateIng = true;
            updateTask();
        }
    }

    private void updateTask() {
        isUpdateIng = true;
        if (taskList.size() == 0) {
            isUpdateIng = false;
            return;
        }
        // 使用临时集合，避免taskList使用中涉及变更产生：
        // java.util.ConcurrentModificationException
        tempTaskList.addAll(taskList);
        // Clearing before the loop means tasks queued during this batch form the next batch, not
        // this one.
        taskList.clear();
        for (IMNChatMsgTaskBean data : tempTaskList) {
            int type = data.getState();
            // Tasks with states other than 1 to 3 change nothing, but they still run the pinning,
            // quick-hello and callback steps below.
            if (type == 1) {
                add(data);
            }
            if (type == 2) {
                remove(data);
            }
            if (type == 3) {
                update(data);
            }
            // Removing and re-adding inside the for-each loop is tolerated only because break
            // leaves the loop right after.
            if (IMNChatPageData.getInstance().isHasLoadInfoCard() && dataList.size() > 0) {
                // 置顶资料卡
                for (V2TIMMessage msg : dataList) {
                    if (IMNChatPageManager.getInstance().isBaseInfoCard(msg)) {
                        dataList.remove(msg);
                        dataList.add(0, msg);
                        break;
                    }
                }
            }

            LogUtil.logLogic("快捷招呼 开始校验:");
            // 检查是否发过消息。有则不显示小黄脸
            if (!IMNChatPageData.getInstance().isHasInitQuickHello()) {
                IMNChatPageData.getInstance().setShowQuickHello(true);
                for (V2TIMMessage msg : dataList) {
                    if (msg == null) continue;
                    if (TextUtils.equals(AppUtils.getUserIdStr(), msg.getSender())) {
                        // 发过消息了
                        LogUtil.logLogic("快捷招呼 不展示快捷招呼:" + msg.getSender());
                        IMNChatPageData.getInstance().setShowQuickHello(false);
                        break;
                    }
                }
            }

            LogUtil.logLogic("消息记录_任务执行完成");
            if (updateListener != null) {
                LogUtil.logLogic("消息记录_回调刷新");
                // The listener fires once per task, so a batch of three tasks gives three
                // callbacks, each with its own refresh type and a fresh copy in the cache.
                cacheDataMap.put(Constants.chatPageUserId, new ArrayList<>(dataList));
                updateListener.onBack(data.getRefreshType());
            }
        }
        tempTaskList.clear();
        // Recursion ends once a pass finds taskList empty, which also resets isUpdateIng.
        updateTask();
    }

    /**
     * Exceptions are caught here so one bad task does not stop the rest of the batch.
     */
    private void add(IMNChatMsgTaskBean data) {
        try {
            List<V2TIMMessage> messages = data.getMessages();
            if (data.isHistoryMsg) {
                LogUtil.logLogic("添加消息：历史");
                addHistoryMsg(messages);
            } else {
                if (data.getPosition() == 0) {
                    LogUtil.logLogic("添加消息：首位");
                    dataList.addAll(0, data.getMessages());
                } else {
                    LogUtil.logLogic("添加消息：尾部");
                    dataList.addAll(data.getMessages());
                    // Only tail appends move the half-screen message; head inserts and history
                    // loads leave it where it is.
                    addHalfScreenMsg();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: the list holds ids a and b and the page brings b, c and d. Only c and d are sorted
     * by timestamp and placed before a.
     */
    private void addHistoryMsg(List<V2TIMMessage> messages) {
        ArrayList<V2TIMMessage> tempList = new ArrayList<>();
        for (V2TIMMessage msg : messages) {
            boolean add = true;
            IMNChatEventAgent.checkAnimationGift(msg);
            LogUtil.logLogic("加载历史消息：" + msg.isRead());
            String str = IMNMsgParser.getContent(msg);
            LogUtil.logLogic("加载历史消息：" + str);
            // Messages whose content carries this system risk marker are dropped from history.
            if (!TextUtils.isEmpty(str) && str.contains("系统风险提示#&系统提示")) {
                continue;
            }
            // This is a linear id scan per incoming message, so the cost grows with both list
            // sizes.
            if (dataList.size() > 0) {
                for (V2TIMMessage m : dataList) {
                    if (TextUtils.equals(msg.getMsgID(), m.getMsgID())) {
                        add = false;
                        break;
                    }
                }
            }
            if (add) {
                // The card goes to the front of tempList, but sortDataList then reorders it by
                // timestamp with the rest.
                if (IMNChatPageManager.getInstance().isBaseInfoCard(msg)) {
                    tempList.add(0, msg);
                } else {
                    tempList.add(msg);
                }
            }
        }
        if (tempList.size() > 0) {
            sortDataList(tempList);
        }

        dataList.addAll(0, tempList);

        if (!hasLoadDynamic) {
            addDynamic();
        }

        if (!hasLoadInfoCard) {
            // Only a page of fewer than 20 messages adds the info card; a full page waits for a
            // later, shorter one.
            if (messages.size() < 20) {
                addInfoCard();
            }
        }
    }

    /**
     * A card already at index 0 is replaced in place; otherwise the new card is prepended. Both
     * paths set the page-data flag that makes updateTask keep the card pinned.
     */
    private void addInfoCard() {
        V2TIMMessage msg = IMNChatManager.getInfoCardMsg();
        if (!hasLoadInfoCard && msg != null) {
            hasLoadInfoCard = true;
            LogUtil.logLogic("添加资料卡信息：");
            if (dataList.size() > 0) {
                V2TIMMessage first = dataList.get(0);
                if (IMNChatPageManager.getInstance().isBaseInfoCard(first)) {
                    hasLoadInfoCard = true;
                    dataList.set(0, msg);
                    IMNChatPageData.getInstance().setHasLoadInfoCard(true);
                    LogUtil.logLogic("添加资料卡信息：已添加");
                    return;
                }
            }
            IMNChatPageData.getInstance().setHasLoadInfoCard(true);
            dataList.add(0, msg);
        }
    }

    // 添加动态消息到列表末尾
    private void addDynamic() {
        // The dynamic message is appended once per chat, after the history just added.
        V2TIMMessage msg = IMNChatManager.getDynamicMsg();
        if (!hasLoadDynamic && msg != null) {
            hasLoadDynamic = true;
            dataList.add(msg);
        }
    }

    // 重置当前的半屏消息的位置
    private void addHalfScreenMsg() {
        // Moves the half-screen message back to the end after an append, using equals for both the
        // lookup and the removal.
        V2TIMMessage halfScreenMessage = IMNChatPageData.getInstance().getHalfScreenMessage();
        if (halfScreenMessage != null && dataList.size() > 0) {
            if (dataList.contains(halfScreenMessage)) {
                LogUtil.logLogic("重置当前的半屏消息的位置");
                dataList.remove(halfScreenMessage);
                dataList.add(halfScreenMessage);
            }
        }
    }

    /**
     * Uses List.remove(Object), so messages not in the list are ignored and only the first equal
     * entry goes.
     */
    private void remove(IMNChatMsgTaskBean data) {
        try {
            List<V2TIMMessage> messages = data.getMessages();
            for (V2TIMMessage m : messages) {
                dataList.remove(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void update(IMNChatMsgTaskBean data) {
        try {
            List<V2TIMMessage> messages = data.getMessages();
            for (V2TIMMessage m : messages) {
                // Every message is written to the same index, so only the last one remains. A
                // position of -1 or past the end skips the write.
                if (data.getPosition() != -1 && data.getPosition() < dataList.size()) {
                    dataList.set(data.getPosition(), m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts ascending by time. A 10-digit timestamp such as 1234567890 is read as seconds and
     * scaled to 1234567890000. A positive local-bean timestamp overrides either value.
     */
    private static void sortDataList(ArrayList<V2TIMMessage> m1) {
        try {
            Collections.sort(m1, (m, n) -> {
                long mt = m.getTimestamp();
                long nt = n.getTimestamp();
                if (String.valueOf(mt).length() == 10) {
                    mt = mt * 1000;
                }
                if (String.valueOf(nt).length() == 10) {
                    nt = nt * 1000;
                }
                IMNLog.e("消息时间戳_1：" + IMNMsgParser.getContent(m));
                IMNLog.e("消息时间戳_2：" + IMNMsgParser.getContent(n));
                IMNMsgLocalBean t1 = IMNMsgParser.getMsgLocalBean(m);
                if (t1 != null && t1.getTimeStamp() > 0) {
                    mt = t1.getTimeStamp();
                    IMNLog.e("消息时间戳1：" + mt);
                }
                IMNMsgLocalBean t2 = IMNMsgParser.getMsgLocalBean(n);
                if (t2 != null && t2.getTimeStamp() > 0) {
                    nt = t2.getTimeStamp();
                    IMNLog.e("消息时间戳2：" + nt);
                }
                IMNLog.e("消息时间戳3：" + mt);
                IMNLog.e("消息时间戳4：" + nt);
                if (mt != nt) {
                    return Long.compare(mt, nt);
                }
                return 0;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets per-chat state. cacheDataMap keeps its entries, copies taken before the reset.
     */
    public void recycle() {
        // With the listener nulled, no cache copies are stored until a new listener is set.
        taskList.clear();
        tempTaskList.clear();
        dataList.clear();
        hasLoadDynamic = false;
        hasLoadInfoCard = false;
        isUpdateIng = false;
        updateListener = null;
    }
}
