/*
 * Sends chat messages by reporting them to the server, then applies the response to the chat page.
 * sendMessage requires the cached chat page info; without it, it shows a toast and asks for a
 * refresh. Text also passes a phone-number check before sending. reportSendMessage posts the
 * request, and its callback handles failures and low balance, counts sends and updates the page
 * from the LiveAct fields. When both check switches allow it, a second request, optionally with a
 * token, is sent as well. init resets the static state.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.manager.MyCheckAgent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.google.gson.Gson;

import java.util.UUID;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNSilkBagBean;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

/**
 * 发送消息代理类
 */
public class IMNSendMsgAgent {

    //添加文本消息
    public final static int MSG_TEXT = 1;
    //添加图片消息
    public final static int MSG_IMAGE = 2;
    //添加语音消息
    public final static int MSG_VOICE = 3;
    //添加动画表情消息
    public final static int MSG_GIF = 4;

    /**
     * Counts responses that carry a LiveAct and is passed to parseResult; only init resets it, so
     * it spans chats until then.
     */
    private static int sendMsgCount;
    /**
     * Within this class, this and isStartWhatMan are only assigned in init.
     */
    private static boolean hasCheck;
    private static boolean isStartWhatMan = true;

    public static void init() {
        IMNSendMsgAgent.hasCheck = false;
        IMNSendMsgAgent.sendMsgCount = 0;
        isStartWhatMan = true;
    }

    public static void addLocalCustomMsg(Activity context, String data, int whatId) {
        IMNSendMsgLocal.addLocalCustomMsg(context, data, whatId);
    }

    public static void saveLocalCustomMsg(Activity context, String data, String toUserId, int whatId) {
        IMNSendMsgLocal.saveLocalCustomMsg(context, data, toUserId, whatId, null);
    }

    public static void saveLocalCustomMsg(Activity context, String data, String toUserId, int whatId, CallbackInt callback) {
        IMNSendMsgLocal.saveLocalCustomMsg(context, data, toUserId, whatId, callback);
    }

    protected static void sendMessage(Activity context, String peerId, String content, int msgType, IMRequestBack requestBack) {
        impageinfo data = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (data == null) {
            ToastUtil.showToast("网络慢，请稍后！");
            IMNChatBaseDataSource.update();
            return;
        }
        // Text is sent only when checkPhoneNumber invokes the callback; other types skip the
        // check.
        if (msgType != MSG_TEXT) {
            startSendMessage(context, data, peerId, content, msgType, requestBack);
        } else {
            // 检测是不是电话
            IMNSendMsgManager.checkPhoneNumber(context, data, content, peerId, () ->
                    startSendMessage(context, data, peerId, content, msgType, requestBack));
        }
    }

    private static void startSendMessage(Activity context, impageinfo data, String peerId, String content, int msgType, IMRequestBack requestBack) {
        reportSendMessage(context, data, peerId, content, msgType, requestBack);
    }

    /**
     * Each call draws a new random id, so the report and the second request carry different ids.
     */
    private static String getUuId() {
        String uuid = "";
        UUID u = UUID.randomUUID();
        if (u != null) {
            uuid = u.toString();
        }
        return uuid;
    }

    public static void reportSendMessage(Activity context, impageinfo data, String peerId, String content, int msgType, IMRequestBack requestBack) {
        long fromId = AppUtils.getUserId();
        long toId = AppUtils.toLong(peerId);

        // For text, any nonzero code shows a failed message and stops; code 5 also opens recharge.
        IMRequestBack back = (result, msg, code, type) -> {
            IMNLog.e("返回的信息：" + code + "_" + type + "_" + result);
            IMNLog.e("返回的信息：" + msg);
            if (code != 0
                    && msgType == MSG_TEXT) {
                IMNSendMsgManager.sendFailMsg(context, content, peerId);

                if (code == 5) {
                    IMNLog.e("发送消息--余额不足--code= " + code);
                    IMNRequestAgent.recharge();
                }

                return;
            }
            // Only non-text sends reach this branch with code 5; other nonzero codes fall through
            // and still update the page.
            if (code == 5) {
                IMNLog.e("发送消息--余额不足--code= " + code);
                IMNRequestAgent.recharge();
                return;
            }

            // The count also rises for non-text sends that came back with a nonzero code other
            // than 5.
            if (result instanceof LiveAct) {
                // 记录发送消息的次数
                sendMsgCount++;
                LiveAct act = (LiveAct) result;

                // 发送GIF时直接关闭
                if (msgType == MSG_GIF) {
                    // The GIF panel closes and the input clears only on code 0.
                    if (code == 0) {
                        // 关闭表情面板
                        context.findViewById(R.id.chatgif_list).setVisibility(View.GONE);
                        // 清空输入框
                        ((EditText) context.findViewById(R.id.chatPageInput)).setText("");
                    }
                }
                // The caller gets the result before the page-side effects below run.
                requestBack.onBack(act, msg, code, type);

                // 提示拉黑
                IMNSendMsgManager.tipsBlackList(context, data);

                // 更新亲密度相关
                IMNChatEventAgent.updateIntimacy(context, data, act.getE());

                // 隐藏小黄脸
                IMNChatEventAgent.hideSayHello(context);

                // 解析发送消息后的其他事件
                IMNSendMsgManager.parseResult(context, data, act, peerId, sendMsgCount);

                // When Q.a is true, the second smile shows and Q is stored in the shared page
                // info.
                if (act.getQ() != null) {
                    if (act.getQ().getA()) {
                        context.findViewById(R.id.chatPageSmile2).setVisibility(View.VISIBLE);
                        impageinfo chatPageBaseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
                        chatPageBaseInfo.setJ1(act.getQ());
                        IMNChatBaseDataSource.setChatPageBaseInfo(chatPageBaseInfo);
                    } else {
                        context.findViewById(R.id.chatPageSmile2).setVisibility(View.GONE);
                    }
                }
                // Stores the silk bag as local custom message 47 for this peer.
                if (act.getR() != null) {
                    if (act.getR().getA()) {
                        IMNSilkBagBean bag = new IMNSilkBagBean();
                        bag.setA(act.getR().getA());
                        bag.setB(act.getR().getB());
                        bag.setC(act.getR().getC());
                        bag.setD(act.getR().getD());
                        bag.setType("SilkBag");
                        saveLocalCustomMsg(context, new Gson().toJson(bag), peerId, 47);
                    }
                }
                if (act.getS() != null) {
                    if (act.getS().getA()) {
                        impageinfo chatPageBaseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
                        chatPageBaseInfo.setM1(act.getS());
                        IMNChatBaseDataSource.setChatPageBaseInfo(chatPageBaseInfo);
                        context.findViewById(R.id.chat_gift_icon).setVisibility(View.VISIBLE);
                        GlideUtilNew.load((ImageView) context.findViewById(R.id.chat_gift_icon), act.getS().getB().getB());
                    } else {
                        context.findViewById(R.id.chat_gift_icon).setVisibility(View.GONE);
                    }
                }
                // A non-empty V resets T1 on the page info passed into this call.
                if (!TextUtils.isEmpty(act.getV())) {
                    data.setT1(0);
                }
            }
        };

        sendImMessageRequest request = new sendImMessageRequest(fromId, toId, getUuId(), content, msgType, "");
        IMNRequestAgent.reportIMMessage(request, back);

        // Runs right after the report is issued and does not wait for its callback.
        if (CacheData.INSTANCE.getCheckCheatSwitch()) {// 是否开启检测数据功能
            if (CacheData.INSTANCE.getYdTokenSwitch()) {// 是否开启易盾Token检测
                MyCheckAgent.getInstance().getData((token) -> {
                    RequestManagerNew.sendImMessageV2ByYiDun(new sendImMessageRequestYIDUN(fromId, toId, getUuId(), content, msgType, 1, token));
                }, "YIDUN_BUSINESS_ID_PLACEHOLDER");
            } else {
                RequestManagerNew.sendImMessageV2ByYiDun(new sendImMessageRequestYIDUN(fromId, toId, getUuId(), content, msgType, 1, ""));
            }
        }
    }
}
