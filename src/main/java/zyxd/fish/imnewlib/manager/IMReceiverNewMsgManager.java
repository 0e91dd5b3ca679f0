package zyxd.fish.imnewlib.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.IMNReceiverMsgResultListener;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.util.IMNLog;

/**
 * Queues incoming messages and hands them in batches to the chat listener.
 */
public class IMReceiverNewMsgManager {

    private final static String TAG = "IMReceiverNewMsgManager_";
    private static volatile IMReceiverNewMsgManager ourInstance;
    /**
     * Every access to the list and isRunning holds the class lock.
     */
    private static List<V2TIMMessage> newMsgList = new ArrayList<>();
    private static volatile IMNReceiverMsgResultListener mUpdateChatListener;

    /**
     * The method locks the instance and the block locks the class. The listener field is volatile,
     * as a batch reads it without the lock.
     */
    public synchronized void setUpdateChatListener(IMNReceiverMsgResultListener mUpdateChatListener) {
        synchronized (IMReceiverNewMsgManager.class) {
            IMReceiverNewMsgManager.mUpdateChatListener = mUpdateChatListener;
        }
    }

    private static List<V2TIMMessage> getNewMsgList() {
        synchronized (IMReceiverNewMsgManager.class) {
            synchronized (IMReceiverNewMsgManager.class) {
                return newMsgList;
            }
        }
    }

    private IMReceiverNewMsgManager() {

    }

    public static IMReceiverNewMsgManager getInstance() {
        if (ourInstance == null) {
            synchronized (IMReceiverNewMsgManager.class) {
                if (ourInstance == null) {
                    ourInstance = new IMReceiverNewMsgManager();
                }
            }
        }
        return ourInstance;
    }

    private static boolean isRunning = false;

    /**
     * isRunning keeps a single drain loop. Messages added while it runs are picked up after the
     * current batch. The lock is held only to queue the message, never while a batch is delivered.
     */
    public void addTask(V2TIMMessage message) {
        synchronized (IMReceiverNewMsgManager.class) {
            newMsgList.add(message);
            if (isRunning) {
                return;
            }
            isRunning = true;
        }
        runningTask();
    }

    private void runningTask() {
        List<V2TIMMessage> list;
        synchronized (IMReceiverNewMsgManager.class) {
            isRunning = true;
            if (getNewMsgList().size() == 0) {
                isRunning = false;
                IMNLog.e(TAG + "执行新任务完毕");
                return;
            }

            // Copy, then clear, so delivery walks a snapshot and later messages form the next batch.
            list = new ArrayList<>(getNewMsgList());
            getNewMsgList().clear();
        }
        startTask(list);
    }

    private void startTask(List<V2TIMMessage> data) {
        // On the UI thread the batch moves to a new thread. Otherwise it runs on the caller's
        // thread.
        if (AppUtils.isUiThread()) {
            Runnable runnable = () -> doTask(data);
            new Thread(runnable).start();
        } else {
            doTask(data);
        }
    }


    /**
     * The listener runs without the class lock, so addTask never waits for a batch; batches still
     * run one after another, as isRunning stays set until the queue is empty.
     */
    private void doTask(List<V2TIMMessage> currentData) {
        IMNLog.e(TAG + "执行新任务：" + currentData.size() + "_" + Thread.currentThread().getName());
        for (V2TIMMessage message : currentData) {
            // With no listener set, the batch is still consumed, just not delivered.
            if (mUpdateChatListener != null) {
                // A listener that throws must not end the loop: isRunning would stay true and
                // stop all later deliveries.
                try {
                    //更新亲密度
                    updateIntimacy(message);
                    //回调外层逻辑，
                    mUpdateChatListener.onBack(message);
                } catch (Exception e) {
                    IMNLog.e(TAG + "处理消息失败:" + e);
                }
            }
        }
        //执行下一个任务
        runningTask();
    }


    /**
     * Intimacy from cloudCustomData is written into the page info before onBack, so the listener
     * sees the new value.
     */
    private synchronized void updateIntimacy(V2TIMMessage v2TIMMessage) {
        // The page info is the open chat's: intimacy with anybody else must not overwrite it.
        if (!TextUtils.equals(v2TIMMessage.getUserID(), IMNChatManager.getChatUserId())) return;
        String cloudCustomData = v2TIMMessage.getCloudCustomData();
        if (!TextUtils.isEmpty(cloudCustomData)) {
            Gson gson = new Gson();
            MsgCustomInfoBean msgCustomInfoBean = null;
            try {
                msgCustomInfoBean = gson.fromJson(cloudCustomData, MsgCustomInfoBean.class);
            } catch (JsonSyntaxException e) {
                // Cloud data that is not this JSON (e.g. the "1" read mark) carries no intimacy.
            }
            if (msgCustomInfoBean != null) {
                IMNLog.e(TAG + "回调刷新聊天页面消息:" + msgCustomInfoBean.getIntimacy());
                impageinfo pageInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
                if (pageInfo != null) {
                    pageInfo.setR(msgCustomInfoBean.getIntimacy());
                }
            }

        }
    }

    /**
     * 如果是聊天页面，移除半屏消息
     */
    private void updateChatMargin(V2TIMMessage v2TIMMessage) {
        //不是当前聊天的用户
        if (!TextUtils.equals(v2TIMMessage.getUserID(), IMNChatManager.getChatUserId())) {
            return;
        }
        //是否重置过
        if (IMNChatPageData.getInstance().isHasResetRecycleViewMargin()) {
            return;
        }
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //是聊天类
        if (!(activity instanceof IMNChatActivity)) {
            return;
        }
        // Removal of the half-screen message is posted through HANDLER instead of running on the
        // caller's thread.
        ZyBaseAgent.HANDLER.post(() -> {
            IMNChatPageManager.getInstance().removeHalfScreenMsg();
        });
    }

}
