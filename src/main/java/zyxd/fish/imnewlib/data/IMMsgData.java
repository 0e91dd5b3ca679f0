/*
 * Keeps the message list of the open chat page in one shared instance and turns it into the list
 * handed to the page. init loads cached profile data and history on a worker thread. refreshPage
 * then sorts dataList by time and posts, on ZyBaseAgent.HANDLER, a list with an optional profile
 * card message first and an optional half-screen message last. Live events (new, revoked, sent and
 * removed messages) go with dataList to IMMsgDataTask, and older pages come through
 * getMoreHistoryMsg. Profile data comes from CacheDataManager or from one shared server request in
 * updateUserInfo, with waiting callbacks held in callbackList; recycle clears this state between
 * chats.
 */
package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.HistoryMsgCallback;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.imnewlib.bean.IMNCardInfoBean;
import zyxd.fish.imnewlib.bean.IMNFriendDynamicBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.callback.IMHistoryResultCallback;
import zyxd.fish.imnewlib.callback.IMUserInfoCallback;
import zyxd.fish.imnewlib.callback.ImPageInfoCallback;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

/**
 * Reached only through getInstance; its fields describe one chat at a time, so init,
 * getCacheHistory and recycle reset them before another chat is shown.
 */
public class IMMsgData implements IMMsgDataImpl {

    /**
     * Working list of the chat's messages: history callbacks replace it, IMMsgDataTask receives it
     * for single-message changes, and refreshPage rewrites it in sorted order.
     */
    private List<V2TIMMessage> dataList = new ArrayList<>();

    /**
     * Set when the history is short or exhausted, so that refreshPage puts cardInfoMsg above the
     * messages; only recycle and getCacheHistory reset it.
     */
    private boolean isLoadCardInfo = false;//是否加载用户资料卡片

    /**
     * Local-only message whose local custom data holds the JSON of an IMNCardInfoBean; rebuilt by
     * every initCardInfo(impageinfo) call.
     */
    V2TIMMessage cardInfoMsg;//资料卡片消息

    private impageinfo userBaseInfo;

    private IMHistoryResultCallback resultCallback;

    /**
     * Created by initHalfScreenMsg only when the list has more than 10 messages, and set back to
     * null as soon as refreshPage or getCacheHistory appends it, so it is delivered once.
     */
    V2TIMMessage halfScreenMsg;

    /**
     * True while a profile request started by updateUserInfo is in flight; later callers queue
     * their callbacks instead of sending a second request.
     */
    private boolean isRequestIng = false;

    /**
     * Callbacks waiting for the in-flight profile request; onSuccess calls and then clears them,
     * onFail clears them without calling any.
     */
    private List<IMUserInfoCallback> callbackList = Collections.synchronizedList(new ArrayList<>());

    private IMMsgData() {
    }

    private static final String TAG = "IMChatPageMsgData_";

    public IMHistoryResultCallback getResultCallback() {
        return resultCallback;
    }

    /**
     * Passing null also detaches the live-message receive listener, so pushed messages stop
     * reaching this list once the page lets go.
     */
    public void setResultCallback(IMHistoryResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        if (resultCallback == null) {
            IMNewMsgManager.getInstance().removeReceiveListener();
        }
    }

    /**
     * Resets every per-chat field and the history manager; without this the next chat would start
     * with the previous chat's messages, card and profile.
     */
    public void recycle() {
        cardInfoMsg = null;
        halfScreenMsg = null;
        dataList.clear();
        resultCallback = null;
        userBaseInfo = null;
        isLoadCardInfo = false;
        isRequestIng = false;
        callbackList.clear();
        IMHistoryMsgManager.getInstance().recycle();
    }

    private static IMMsgData ourInstance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static IMMsgData getInstance() {
        if (ourInstance == null) {
            synchronized (IMMsgData.class) {
                if (ourInstance == null) {
                    ourInstance = new IMMsgData();
                }
            }
        }
        return ourInstance;
    }


    /**
     * 初始化
     *
     * @param userId
     */
    @Override
    public void init(String userId) {
        // Clearing the flag and the waiting callbacks lets the new chat send its own profile
        // request even if an earlier chat's request never answered.
        isRequestIng = false;
        callbackList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startInit(userId);
            }
        }).start();
    }

    /**
     * 开始初始化
     *
     * @param userId
     */
    private void startInit(String userId) {
        //先从缓存里面获取用户资料卡片
        initCardInfo(getUserInfo(Constants.chatPageUserId));
        // A cached profile for this chat replaces any value getUserInfo just stored, and the
        // page's base data source gets it too.
        impageinfo pageInfo = CacheDataManager.getChatPage(userId);
        if (pageInfo != null) {
            userBaseInfo = pageInfo;
            IMNChatBaseDataSource.setChatPageBaseInfo(pageInfo);
        }
        // The history callback replaces dataList outright, so messages from an earlier load are
        // never merged in.
        IMHistoryMsgManager.getInstance().initHistoryMsg(userId, list -> {
            dataList.clear();
            int listCount = 0;
            if (list != null) {
                listCount = list.size();
                if (listCount > 0) {
                    dataList.addAll(list);
                }
            }
            LogUtil.logLogic(TAG + "初始化历史消息回调:" + listCount);
            // Fewer than 20 messages counts as a short history: with 15 messages isLoadCardInfo
            // becomes true and the card is shown above them, while with 20 or more no card is
            // added.
            boolean isRefresh = listCount < 20;
            if (isRefresh) {//如果消息数量不够，就要加载用户资料卡片
                LogUtil.logLogic(TAG + "初始化历史消息回调 初始化资料卡");
                isLoadCardInfo = true;
                initCardInfo(userId, CacheDataManager.getChatPage(userId));
            }
            //添加半屏消息
            initHalfScreenMsg(dataList);
            LogUtil.logLogic(TAG + "初始化历史消息回调 刷新页面");
            // Runs after initHalfScreenMsg, so a half-screen message built from the new list is
            // part of this first refresh.
            refreshPage(false);

            //判断打招呼消息
            checkQuickHelloCondition(list);

            //开始初始化接收服务端推过来的消息
            IMNewMsgManager.getInstance().init(userId);
        });
    }


    /**
     * 判断是否要setAddQuickHelloMessage
     *
     * @param list
     */
    @Override
    public void checkQuickHelloCondition(List<V2TIMMessage> list) {
    }

    /**
     * 获取聊天记录从缓存
     *
     * @param callback
     */
    @Override
    public void getCacheHistory(HistoryMsgCallback callback) {
        // Clears the card, half-screen message and profile so this cached view is built only from
        // data for the current chat.
        dataList.clear();
        userBaseInfo = null;
        cardInfoMsg = null;
        halfScreenMsg = null;
        isLoadCardInfo = false;
        IMHistoryMsgManager.getInstance().getHistoryMsgLocal(cacheList -> {
            // The callback runs on a worker thread when the profile is not yet held; if
            // Constants.chatPageUserId is empty, getUserInfo returns without calling it and
            // callback never receives a list.
            getUserInfo(Constants.chatPageUserId, info -> {
                List<V2TIMMessage> list = new ArrayList<>();
                initCardInfo(info);
                if (cacheList != null && cacheList.size() > 0) {
                    // initCardInfo has just assigned cardInfoMsg, so the card leads the list
                    // whenever the cache holds 1 to 19 messages.
                    if (cacheList.size() < 20 && cardInfoMsg != null) {
                        list.add(cardInfoMsg);
                    }
                    checkQuickHelloCondition(cacheList);
                    initHalfScreenMsg(cacheList);
                    // Sorting happens after the half-screen check, which depends only on the
                    // count, so the order of these two calls does not change the result.
                    sortMessageList(cacheList);
                    list.addAll(cacheList);
                    if (halfScreenMsg != null) {
                        LogUtil.logLogic(TAG+"缓存添加半屏");
                        list.add(halfScreenMsg);
                        halfScreenMsg = null;
                    }
                }
                // An empty cache still gives the page a single card message rather than an empty
                // list.
                if (list.size() == 0 && cardInfoMsg != null) {
                    list.add(cardInfoMsg);
                }
                // Handing the list over is posted to the main-thread handler because the lookups
                // above run on worker threads.
                ZyBaseAgent.HANDLER.post(() -> {
                    if (callback != null) {
                        callback.onBack(list);
                    }
                });
            });
        });
    }

    /**
     * 添加半屏消息
     *
     * @param list
     */
    @Override
    public void initHalfScreenMsg(List<V2TIMMessage> list) {
        // A null list means the current dataList is checked.
        if (list == null) {
            list = dataList;
        }
        // With 10 or fewer messages no half-screen message is built, and any one left from an
        // earlier call is kept; the page flag is still set.
        if (list.size() <= 10) {
            IMNChatPageData.getInstance().setAddHalfScreenMsg(true);
            return;
        }
        halfScreenMsg = new V2TIMMessage();
        IMNFriendDynamicBean bean = new IMNFriendDynamicBean();
        bean.setMsgType(IMNChatMsgType.HALF_SCREEN_TYPE);
        LogUtil.logLogic("添加半屏消息 3");
        try {
            IMNChatPageData.getInstance().setAddHalfScreenMsg(true);
            Gson gson = new Gson();
            String str = gson.toJson(bean);
            halfScreenMsg.setLocalCustomData(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取更多历史消息
     *
     * @param userId
     */
    @Override
    public void getMoreHistoryMsg(String userId) {
        // dataList goes to the history manager, which uses it to fetch the next older page; a
        // non-empty result replaces dataList as a whole.
        IMHistoryMsgManager.getInstance().getMoreHistoryMsg(dataList, userId, list -> {
            int size = 0;
            if (list != null && list.size() > 0) {
                dataList.clear();
                size = list.size();
                dataList.addAll(list);
            }
            // An empty result means no older messages are left, so the card is prepared and shown
            // at the top by the refresh below.
            if (size == 0) {
                isLoadCardInfo = true;
                initCardInfo(getUserInfo(userId));
            }
            refreshPage(true);
        });
    }

    /**
     * 接收用户发送的消息
     *
     * @param message
     */
    @Override
    public void onReceiveNewMessage(V2TIMMessage message) {
        LogUtil.logLogic(TAG + "接收用户发送的消息");
        // Changes to dataList are queued in IMMsgDataTask rather than applied here; the last
        // argument selects the operation.
        IMMsgDataTask.getInstance().addTask(dataList, message, 1);
        // Each incoming message in this chat also marks the conversation as read.
        IMNRequestAgent.setMessageAllRead(Constants.chatPageUserId);
    }

    /**
     * 对方消息撤回
     *
     * @param msgId
     */
    @Override
    public void onReceiveMessageRevoked(String msgId) {
        LogUtil.logLogic(TAG + "接收撤回的消息");
        IMMsgDataTask.getInstance().addTask(dataList, msgId, 2);
    }


    /**
     * 接收自己发送的消息
     *
     * @param message
     */
    @Override
    public void onReceiveMessageSend(V2TIMMessage message, boolean isStartTask) {
        LogUtil.logLogic(TAG + "接收自己发送的消息");
        // isStartTask chooses between the two operation codes that the other entry points also
        // pass to IMMsgDataTask.
        if (isStartTask) {
            IMMsgDataTask.getInstance().addTask(dataList, message, 2);
        } else {
            IMMsgDataTask.getInstance().addTask(dataList, message, 1);
        }
    }

    /**
     * 删除消息
     *
     * @param message
     */
    @Override
    public void removeMessage(V2TIMMessage message) {
        IMMsgDataTask.getInstance().addTask(dataList, message, 3);
    }


    /**
     * 获取用户的基本信息
     * 缓存
     *
     * @param userId
     */
    @Override
    public impageinfo getUserInfo(String userId) {
        // An empty id yields null without touching the cache.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Once a profile is held it is returned as is and no refresh request is sent.
        if (userBaseInfo != null) {
            return userBaseInfo;
        }
        LogUtil.logLogic(TAG + "获取用户基本信息,当前的缓存：" + userId);
        // The cached value may be null; the background refresh started next fills userBaseInfo
        // later through onSuccess.
        userBaseInfo = CacheDataManager.getChatPage(userId);
        updateUserInfo(userId, null);
        return userBaseInfo;
    }

    public void getUserInfo(String userId, ImPageInfoCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userBaseInfo != null) {
            if (callback != null) {
                callback.callback(userBaseInfo);
            }
            return;
        }
        LogUtil.logLogic(TAG + "获取用户基本信息,当前的缓存：" + userId);
        // Unlike the method above, the cache read and the callback run on a new thread, so callers
        // must not touch views directly from callback.
        new Thread(() -> {
            userBaseInfo = CacheDataManager.getChatPage(userId);
            updateUserInfo(userId, null);
            if (callback != null) {
                callback.callback(userBaseInfo);
            }
        }).start();
    }


    /**
     * 更新用户基本信息
     * 后台
     *
     * @param userId
     * @param callback
     */
    @Override
    public synchronized void updateUserInfo(String userId, IMUserInfoCallback callback) {
        // Synchronized so that checking isRequestIng and queueing a callback cannot interleave
        // with another caller starting a request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // A request is already running: the callback waits in callbackList for that request's
        // answer.
        if (isRequestIng) {
            if (callback != null) {
                callbackList.add(callback);
            }
            return;
        }
        // Removes callbacks left from an earlier request that ended without calling them.
        callbackList.clear();
        if (callback != null) {
            callbackList.add(callback);
        }
        // Set before the thread starts so that a caller arriving at once already sees the request
        // as running.
        isRequestIng = true;
        new Thread(() -> {
            isRequestIng = true;
            startUpdateUserInfo(userId, callback);
        }).start();
    }


    /**
     * 开始更新用户基本信息
     *
     * @param userId
     * @param callback
     */
    private void startUpdateUserInfo(String userId, IMUserInfoCallback callback) {
        // The request pairs the logged-in user's id with the chat partner's id converted to long.
        QuickTipsRequest request = new QuickTipsRequest(AppUtils.getUserId(), AppUtils.toLong(userId));
        LogUtil.logLogic(TAG + "获取资料信息请求 IMSGdATA：" + userId + "_" + request);
        RequestManagerNew.getChatPageBaseInfo(request, null, 0, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                // On failure the waiting callbacks are dropped uncalled and the flag is cleared,
                // so the next updateUserInfo sends a new request.
                callbackList.clear();
                isRequestIng = false;
                LogUtil.logLogic(TAG + "获取资料信息失败：" + code + "_" + msg);
            }

            @Override
            public void onSuccess(Object o, String msg, int code, int type) {
                super.onSuccess(o, msg, code, type);
                LogUtil.logLogic(TAG + "获取资料信息成功");
                // Only an impageinfo result updates the profile, the card and the page; any other
                // result leaves the state unchanged and just clears the flag.
                if (o != null && o instanceof impageinfo) {
                    impageinfo info = (impageinfo) o;
                    LogUtil.logLogic(TAG + "获取资料信息成功,亲密度:" + info.getR());
                    userBaseInfo = info;
                    IMNChatBaseDataSource.setChatPageBaseInfo(info);
                    initCardInfo(info);
                    // Passes the new profile to the chat activity held by IMNChatPageData.
                    IMNChatEventAgent.loadBase(IMNChatPageData.getInstance().getChatActivity(), userBaseInfo, Constants.chatPageUserId);
                    if (callbackList != null && callbackList.size() > 0) {
                        try {
                            // Walking the list by index lets a callback call updateUserInfo and add to
                            // callbackList without breaking the loop, and one queued meanwhile is
                            // called too before the clear.
                            for (int i = 0; i < callbackList.size(); i++) {
                                IMUserInfoCallback callback = callbackList.get(i);
                                if (callback != null) {
                                    callback.onCallback((impageinfo) o);
                                }
                            }
                            callbackList.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cleared only after the callbacks have run, so a callback that calls
                // updateUserInfo is queued rather than starting a second request.
                isRequestIng = false;
            }
        });
    }

    /**
     * 初始化资料卡
     *
     * @param pageInfo
     */
    @Override
    public void initCardInfo(String userId, impageinfo pageInfo) {
        // A cached profile builds the card at once with no request and no refresh of its own.
        if (pageInfo != null) {
            LogUtil.logLogic(TAG + "初始化用户基本信息：缓存");
            initCardInfo(pageInfo);
            return;
        }
        // With no cached profile the card is built when the server answers, followed by another
        // refresh so the page shows it.
        updateUserInfo(userId, info -> {
            if (info != null) {
                LogUtil.logLogic(TAG + "初始化用户基本信息：后台");
                initCardInfo(info);
                refreshPage(false);
            }
        });

    }


    /**
     * 初始化用户资料卡
     *
     * @param info
     */
    final void initCardInfo(impageinfo info) {
        // Without a profile the card uses only the name and icon held in Constants for the current
        // chat.
        if (info == null) {
            cardInfoMsg = new V2TIMMessage();
            IMNCardInfoBean bean = new IMNCardInfoBean();
            bean.setMsgType(IMNChatMsgType.INFO_CARD);
            bean.setName(Constants.chatPageUserName);
            if (TextUtils.isEmpty(Constants.chatPageUserIcon) && info != null && !TextUtils.isEmpty(info.getZ())) {
                Constants.chatPageUserIcon = info.getZ();
            }
            bean.setIconPath(Constants.chatPageUserIcon);
            Gson gson = new Gson();
            String str = gson.toJson(bean);
            cardInfoMsg.setLocalCustomData(str);
            return;
        }
        // With a profile every card field is copied from it; cardInfoMsg is assigned before
        // serialising, so it is never null after this method.
        cardInfoMsg = new V2TIMMessage();
        IMNCardInfoBean bean = new IMNCardInfoBean();
        bean.setIconPath(info.getZ());
        bean.setAge(info.getK());
        bean.setName(info.getTName());
        bean.setGender(info.getH());
        bean.setOutstanding(info.isSuperUser());
        bean.setCity(info.getL());
        bean.setHometown(info.getProvince());
        bean.setProfession(info.getJob());
        bean.setCharacter(info.getCharacter());
        bean.setMsgType(IMNChatMsgType.INFO_CARD);
        bean.setSign(info.getO());
        bean.setShowAddress(info.getG1());
        try {
            Gson gson = new Gson();
            String str = gson.toJson(bean);
            cardInfoMsg.setLocalCustomData(str);
            IMNLog.e(TAG + "初始化添加资料卡");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对消息排序
     *
     * @param list
     */
    @Override
    public void sortMessageList(List<V2TIMMessage> list) {
        // Any exception from sorting is printed and the method returns normally.
        try {
            Collections.sort(list, (msg1, msg2) -> {
                long timeStamp1 = msg1.getTimestamp();
                long timeStamp2 = msg2.getTimestamp();
                //10位时间戳是秒，转成毫秒
                final int timeLength = 10;
                // A 10-digit value is read as seconds: 1234567890 becomes 1234567890000, while a
                // 13-digit millisecond value is left unchanged.
                if (String.valueOf(timeStamp1).length() == timeLength) {
                    timeStamp1 = timeStamp1 * 1000;
                }
                if (String.valueOf(timeStamp2).length() == timeLength) {
                    timeStamp2 = timeStamp2 * 1000;
                }
                String msgString = IMNMsgParser.getContent(msg1);
                IMNLog.e("消息时间戳_1：" + msgString);
                msgString = IMNMsgParser.getContent(msg2);
                IMNLog.e("消息时间戳_2：" + msgString);
                IMNMsgLocalBean bean1 = IMNMsgParser.getMsgLocalBean(msg1);
                // A positive timestamp stored in the message's local data overrides the SDK
                // timestamp and is used without scaling.
                if (bean1 != null && bean1.getTimeStamp() > 0) {
                    timeStamp1 = bean1.getTimeStamp();
                    IMNLog.e("消息时间戳1：" + timeStamp1);
                }
                IMNMsgLocalBean bean2 = IMNMsgParser.getMsgLocalBean(msg2);
                if (bean2 != null && bean2.getTimeStamp() > 0) {
                    timeStamp2 = bean2.getTimeStamp();
                    IMNLog.e("消息时间戳2：" + timeStamp2);
                }
                IMNLog.e("消息时间戳3：" + timeStamp1);
                IMNLog.e("消息时间戳4：" + timeStamp2);
                // Equal times return 0, and Collections.sort is stable, so such messages keep
                // their existing relative order.
                if (timeStamp1 != timeStamp2) {
                    return Long.compare(timeStamp1, timeStamp2);
                }
                return 0;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新页面
     *
     * @param isRefresh
     */
    @Override
    public void refreshPage(boolean isRefresh) {
        // Without a page callback nothing is sorted or built, and halfScreenMsg stays for a later
        // refresh.
        if (resultCallback == null) {
            return;
        }
        List<V2TIMMessage> tempList = new ArrayList<>();
        try {
            // Sorting is done on a copy, which is then written back so dataList keeps the sorted
            // order; if this throws ArrayIndexOutOfBoundsException, the refresh ends with nothing
            // posted.
            if (dataList.size() > 0) {
                tempList.addAll(dataList);
                sortMessageList(tempList);
                dataList.clear();
                dataList.addAll(tempList);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        List<V2TIMMessage> cacheList = new ArrayList<>();
        // The card comes first only when isLoadCardInfo was set by a short or exhausted history.
        if (isLoadCardInfo && cardInfoMsg != null) {
            LogUtil.logLogic(TAG + "回调刷新添加资料卡");
            cacheList.add(cardInfoMsg);
        }
        if (tempList.size() > 0) {
            cacheList.addAll(tempList);
        }
        // The half-screen message goes after every chat message and is consumed here, so later
        // refreshes leave it out.
        if (halfScreenMsg != null) {
            cacheList.add(halfScreenMsg);
            halfScreenMsg = null;
        }
        ZyBaseAgent.HANDLER.post(() -> {
            // Checked again on the main thread because the callback may have been cleared, by
            // setResultCallback(null) or recycle, after the post.
            if (resultCallback != null) {
                LogUtil.logLogic(TAG + "回调刷新界面");
                resultCallback.onCallback(cacheList, isRefresh);
            }
        });
        LogUtil.logLogic(TAG + "缓存数据");
    }
}
