/*
 * Routes the chat module's requests to one external manager and matches its answers back to the
 * callers' callbacks. Each public method logs, may record an IMRequestBack, and calls
 * IMRequestManager.request with a payload object, a string and an integer request type. The shared
 * respondBack, installed by init, receives every answer and picks the callback by that type.
 * Answers of type 2 are served from a first-in-first-out list, and all other types from a map
 * holding at most one callback per type. recycle discards every pending callback, and later calls
 * rebuild the map through initDataMap and the list inside reportSendGift.
 */
package zyxd.fish.imnewlib.request;

import android.app.Activity;
import android.widget.HorizontalScrollView;

import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.manager.IMRequestManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNRequestAgent {

    /**
     * Pending gift-report callbacks in call order. reportSendGift creates the list lazily and
     * recycle sets it to null, so any use must check for null first.
     */
    private static List<IMRequestBack> giftSendBackList;

    /**
     * One pending callback per request type. A second registration of the same type before its
     * answer arrives replaces the first, which is then never called.
     */
    private static Map<Integer, IMRequestBack> requestBackMap = new HashMap<>();

    //公用回调，按请求类型分发给登记的回调；送礼上报(2)按先后顺序分发
    private static final IMRequestBack respondBack = (data, data2, data3, requestType) -> {

        LogUtil.logLogic("回调的执行：" + requestType);
        LogUtil.logLogic("上报礼物状态 回调的执行：" + requestType);

        // Type 2 is queued rather than keyed because several gift reports can be outstanding at
        // once, and a map entry could only hold the latest one.
        if (requestType == 2) {
            if (giftSendBackList != null && giftSendBackList.size() > 0) {
                // Always serves the oldest entry. After reports A then B, the first answer goes to
                // A and the list shrinks from 2 to 1, and the next answer goes to B.
                IMRequestBack imActionCallBack = giftSendBackList.get(0);
                if (imActionCallBack != null) {
                    imActionCallBack.onBack(data, data2, data3, requestType);
                    giftSendBackList.remove(imActionCallBack);
                    LogUtil.logLogic("上报礼物状态 回调的执行size：" + giftSendBackList.size());
                }
            }
        } else {
            // The null check covers answers that arrive after recycle, when the map is gone; such
            // answers are dropped.
            if (requestBackMap != null) {
                if (requestBackMap.containsKey(requestType)) {
                    IMRequestBack imActionCallBack = requestBackMap.get(requestType);
                    if (imActionCallBack != null) {
                        imActionCallBack.onBack(data, data2, data3, requestType);
                        // Setting the entry to null makes the callback one-shot. A repeated answer
                        // of the same type finds null and is ignored until a caller registers
                        // again.
                        requestBackMap.put(requestType, null);
                        requestBackMap.remove(requestType, imActionCallBack);
                    }
                }
            }
        }
    };

    /**
     * Must run before any request whose answer is expected, because answers reach the registered
     * callbacks only through respondBack.
     */
    public static void init() {
        //设置respondBack回调
        IMRequestManager.setRespondBack(respondBack);
    }

    /**
     * Pending callbacks are dropped without being called. The fields are nulled so that later
     * requests start from fresh containers.
     */
    public static void recycle() {
        if (giftSendBackList != null) {
            giftSendBackList.clear();
            giftSendBackList = null;
        }
        if (requestBackMap != null) {
            requestBackMap.clear();
            requestBackMap = null;
        }
    }

    private static final String TAG = "当前详情访问_";

    /**
     * Re-creates the map after recycle. Every method that writes to requestBackMap calls this
     * first; without it the write would hit a null map.
     */
    private static void initDataMap() {
        if (requestBackMap == null) {
            requestBackMap = new HashMap<>();
        }
    }

    //请求礼物列表
    public static void requestGiftList(String dataList, IMRequestBack respond) {
        LogUtil.print(TAG + "requestGiftList");
        // With a null callback nothing is sent, so the gift list is fetched only when someone can
        // receive it.
        if (respond != null) {
            initDataMap();
            requestBackMap.put(1, respond);
            IMRequestManager.request(null, dataList, 1);
        }
    }

    //上报发送礼物状态
    public static void reportSendGift(SendGift sendGift, IMRequestBack respond) {
        LogUtil.print(TAG + "reportSendGift");
        // The list is created even when respond is null, so it is ready for the next report.
        if (giftSendBackList == null) {
            giftSendBackList = new ArrayList<>();
        }
        if (respond != null) {
            initDataMap();
            giftSendBackList.add(respond);
        }

        // The report is sent whether or not a callback was queued.
        IMRequestManager.request(sendGift, "", 2);
    }

    //上报聊天记录
    public static void reportIMMessage(sendImMessageRequest request, IMRequestBack respond) {
        LogUtil.print(TAG + "reportIMMessage");
        initDataMap();
        // There is no null check here. A null respond is stored, and respondBack skips it when the
        // answer comes.
        requestBackMap.put(3, respond);
        IMRequestManager.request(request, "", 3);
    }

    //压缩图片
    public static void compressImage(Activity activity, String url, IMRequestBack respond) {
        LogUtil.print(TAG + "compressImage");
        initDataMap();
        requestBackMap.put(4, respond);
        IMRequestManager.request(activity, url, 4);
    }

    //请求聊天页面基本数据列表
    public static void requestChatPageBaseInfo(QuickTipsRequest request, IMRequestBack respond) {
        IMNLog.e("发起获取页面请求消息 1");
        initDataMap();
        requestBackMap.put(5, respond);
        IMRequestManager.request(request, "", 5);
    }

    //启动个人中心
    public static void startUserCentrePage(Activity activity, String userId) {
        LogUtil.print(TAG + "startUserCentrePage");
        initDataMap();
        IMRequestManager.request(activity, userId, 7);
    }

    //守护设置页面
    public static void initGuard(Activity activity, IMRequestBack callback) {
        LogUtil.print(TAG + "initGuard");
        initDataMap();
        IMRequestManager.request(activity, "", 8);
    }

    //同意守护
    public static void guardAgree(Activity activity, V2TIMMessage imMessage, IMRequestBack callback) {
        LogUtil.print(TAG + "guardAgree");
        initDataMap();
        // Both objects travel in one list because request takes a single payload object; the order
        // is activity first, then message.
        List<Object> list = new ArrayList<>();
        list.add(activity);
        list.add(imMessage);
        requestBackMap.put(9, callback);
        IMRequestManager.request(list, "", 9);
    }

    //充值
    public static void recharge() {
        LogUtil.print(TAG + "recharge");
        initDataMap();
        IMRequestManager.request(null, "", 10);
    }

    //显示更多弹窗
    public static void showMoreDialog(Activity activity, String userId) {
        LogUtil.print(TAG + "showMoreDialog");
        initDataMap();
        IMRequestManager.request(activity, userId, 11);
    }

    //风险提示
    public static void remindRisk(Activity activity, String url) {
        LogUtil.print(TAG + "remindRisk");
        initDataMap();
        IMRequestManager.request(activity, url, 12);
    }

    //拨打电话
    public static void call(Activity activity, String userId) {
        LogUtil.print(TAG + "call");
        initDataMap();
        IMRequestManager.request(activity, userId, 14);
    }

    //来电
    public static void callComing(Activity activity, V2TIMMessage imMessage) {
        LogUtil.print(TAG + "callComing");
        IMRequestManager.request(imMessage, "", 13);
    }

    //banner列表
    public static void bannerList(Activity activity, IMRequestBack callback) {
        LogUtil.print(TAG + "bannerList");
        initDataMap();
        requestBackMap.put(15, callback);
        IMRequestManager.request(activity, "", 15);
    }

    //请求自动打招呼信息
    public static void requestAutoHelloInfo(Activity activity, IMRequestBack callback) {
        LogUtil.print(TAG + "requestAutoHelloInfo");
        initDataMap();
        requestBackMap.put(16, callback);
        IMRequestManager.request(activity, "", 16);
    }

    //去编辑自动打招呼内容
    public static void editAutoHelloInfo(Activity activity) {
        LogUtil.print(TAG + "editAutoHelloInfo");
        initDataMap();
        IMRequestManager.request(activity, "", 17);
    }

    //显示自动打招呼
    public static void showAutoHello(HelloContentListV2 info, IMRequestBack callback) {
        LogUtil.print(TAG + "showAutoHello");
        initDataMap();
        requestBackMap.put(18, callback);
        IMRequestManager.request(info, "", 18);
    }

    //通知后台消息全部已读 userId
    public static void setMessageAllRead(String userId) {
        LogUtil.print(TAG + "setMessageAllRead");
        initDataMap();
        IMRequestManager.request(null, userId, 19);
    }

    //多次拒接提示
    public static void callTipsRequestInfo(Activity activity) {
        LogUtil.print(TAG + "callTipsRequestInfo");
        initDataMap();
        // The tip text goes in the string slot, and its embedded line breaks are part of that
        // text.
        IMRequestManager.request(activity, "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦", 20);
    }

    //图片弹窗，viewType 同时作为请求类型
    public static void sendImageTips(Activity activity, String imageKey, int viewType, IMRequestBack callback) {
        // viewType doubles as the map key. A call with viewType 21 registers under 21 and is
        // answered when an answer of type 21 arrives.
        LogUtil.print(TAG + "sendImageTips");
        if (callback != null) {
            initDataMap();
            requestBackMap.put(viewType, callback);
        }
        // The request is still made with a null callback; only the registration is skipped.
        IMRequestManager.request(activity, imageKey, viewType);
    }

    //禁止发起聊天浮层
    public static void forbidDialog(Activity activity) {
        LogUtil.print(TAG + "forbidDialog");
        IMRequestManager.request(activity, "对方违反平台相关规定，已被封号。谨防受骗！", 23);
    }

    public static void gotoWriteConnect(Activity activity) {
        LogUtil.print(TAG + "gotoWriteConnect");
        IMRequestManager.request(activity, "", 24);
    }

    public static void gotoReadConnect(Activity activity) {
        LogUtil.print(TAG + "gotoReadConnect");
        IMRequestManager.request(activity, "", 25);
    }

    //交换联系方式
    public static void exchangeConnect(Activity activity, String userId, IMRequestBack callback) {
        LogUtil.print(TAG + "exchangeConnect");
        if (callback != null) {
            initDataMap();
            requestBackMap.put(26, callback);
        }
        // As in sendImageTips, the exchange request goes out even when no callback was registered.
        IMRequestManager.request(activity, userId, 26);
    }

    //显示交换信息协议弹窗
    public static void startExchangeConnectAgreement(Activity activity) {
        LogUtil.print(TAG + "startExchangeConnectAgreement");
        IMRequestManager.request(activity, "", 27);
    }

    //禁止发送礼物弹窗
    public static void forbidGiftDialog(Activity activity, IMRequestBack callback) {
        LogUtil.print(TAG + "forbidGiftDialog");
        initDataMap();
        requestBackMap.put(28, callback);
        IMRequestManager.request(activity, "", 28);
    }

    //去VIP页面
    public static void gotoVipPage(Activity activity) {
        LogUtil.print(TAG + "gotoVipPage");
        IMRequestManager.request(activity, "", 29);
    }

    //亲密度弹窗
    public static void clickIntimacy(Activity activity) {
        LogUtil.print(TAG + "clickIntimacy");
        IMRequestManager.request(activity, "", 30);
    }

    //聊天页面回调
    public static void chatPageOnResume(Activity activity) {
        LogUtil.print(TAG + "chatPageOnResume");
        IMRequestManager.request(activity, "", 31);
    }

    //拒绝守护
    public static void refuseGuards(Activity activity) {
        LogUtil.print(TAG + "refuseGuards");
        IMRequestManager.request(activity, "", 32);
    }

    //重新登录
    public static void reLogin() {
        LogUtil.print(TAG + "reLogin");
        IMRequestManager.request(null, "", 33);
    }

    //禁止送礼弹窗
    public static void forbidSendGift(Activity activity, String url) {
        LogUtil.print(TAG + "forbidSendGift");
        IMRequestManager.request(activity, url, 34);
    }

    //banner屏幕截取
    public static void bannerScreen(HorizontalScrollView hv, String url) {
        LogUtil.print(TAG + "bannerScreen");
        IMRequestManager.request(hv, url, 35);
    }

    //打开相册
    public static void openAlbum(Activity activity) {
        LogUtil.print(TAG + "openAlbum");
        IMRequestManager.request(activity, "", 36);
    }

    //启动首页
    public static void startHome(Activity activity) {
        LogUtil.print(TAG + "startHome");
        IMRequestManager.request(activity, "", 37);
    }

    /**
     * The lifecycle notifications of types 38 and 39 carry no payload and register no callback.
     */
    public static void onResume() {
        LogUtil.print(TAG + "onResume");
        IMRequestManager.request(null, "", 38);
    }

    public static void onPause() {
        LogUtil.print(TAG + "onPause");
        IMRequestManager.request(null, "", 39);
    }

    public static void startRisk(Activity activity) {
        LogUtil.print(TAG + "startRisk");
        // Reads the cached chat page info. If it has not been loaded, no request is made and the
        // call does nothing.
        impageinfo cb = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (cb != null) {
            IMRequestManager.request(activity, cb.getRiskTipsUrl(), 40);
        }
    }

    public static void requestIntimacy(long userId, IMRequestBack callback) {
        LogUtil.print(TAG + "requestIntimacy");
        if (callback != null) {
            initDataMap();
            requestBackMap.put(41, callback);
            // The numeric id is sent as its decimal string; for example, 12345 becomes "12345".
            IMRequestManager.request(null, String.valueOf(userId), 41);
        }
    }

    public static void openWeb(Activity activity, String url) {
        LogUtil.print(TAG + "openWeb");
        IMRequestManager.request(activity, url, 42);
    }

    public static void checkServerTime(IMRequestBack callback) {
        LogUtil.print(TAG + "checkServerTime");
        initDataMap();
        requestBackMap.put(43, callback);
        // Both the payload and the string are null for this type; only the callback registered
        // under 43 ties the answer back.
        IMRequestManager.request(null, null, 43);
    }

    public static void sendQuestion(ImQuestionRequest question, IMRequestBack callback) {
        LogUtil.print(TAG + "sendQuestion");
        if (callback != null) {
            initDataMap();
            requestBackMap.put(45, callback);
            // As with the other guarded methods, a null callback means the question is not sent at
            // all.
            IMRequestManager.request(question, null, 45);
        }
    }

    public static void getUnReadConversation(IMRequestBack callback) {
        LogUtil.print(TAG + "getUnReadConversation");
        if (callback != null) {
            initDataMap();
            requestBackMap.put(46, callback);
            // Type 46 is shared with updateConversationAllRead. If both are pending, only the
            // later callback stays registered, and it receives the single type-46 answer.
            IMRequestManager.request("", null, 46);
        }
    }

    public static void updateConversationAllRead(IMRequestBack callback) {
        LogUtil.print(TAG + "updateConversationAllRead");
        if (callback != null) {
            initDataMap();
            // Registers under the same type 46 and sends the same empty-string payload as
            // getUnReadConversation.
            requestBackMap.put(46, callback);
            IMRequestManager.request("", null, 46);
        }
    }

    public static void restartCallPage() {
        LogUtil.print(TAG + "restartCallPage");
        // No callback is registered, so any answer of type 47 finds no map entry and is ignored.
        IMRequestManager.request("", null, 47);
    }

    //切换自己的礼物背包
    public static void showGiftBag(int giftIndex, String objectId) {
        LogUtil.print(TAG + "showGiftBag");
        // The gift index is boxed into the payload slot, while the object id goes in the string
        // slot.
        IMRequestManager.request(giftIndex, objectId, 48);
    }

    public static void showCancelHideDialog(String dialogText) {
        LogUtil.print(TAG + "showCancelHideDialog");
        // Passes the dialog text as the string argument with no payload object.
        IMRequestManager.request(null, dialogText, 49);
    }
}
