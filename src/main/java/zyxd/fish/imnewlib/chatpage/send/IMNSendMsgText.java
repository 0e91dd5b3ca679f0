/*
 * Sends a text message after IMNSendMsgAgent reports the content. Result code 0 sends with the
 * returned LiveAct folded into cloud custom data. Code 8 sends plain text, and every other code
 * sends nothing. When the LiveAct's getT() is true, the outgoing text is replaced by getU(), and
 * the typed text travels only in the custom data.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNSendMsgText {
    private static final String TAG = "发送文字信息_";

    /**
     * Null or empty content is refused with a toast before the report is made.
     */
    public static void sendText(Activity activity, String content, String friendId) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        IMNSendMsgAgent.sendMessage(activity, friendId, content, 1, (data, msg, code, object) -> {

            IMNLog.e(TAG + code + "_" + msg + "_data:" + data);

            if (code == 0) {
                startSend(activity, content, friendId, (LiveAct) data);
            } else if (code == 8) {
                // Code 8 still sends, but without custom data because liveAct is null.
                startSend(activity, content, friendId, null);
            }
        });
    }

    public static void startSend(
            Activity activity,
            String content,
            String friendId, LiveAct liveAct) {
        // For example, typed text "abc" with a LiveAct whose getT() is true and whose getU()
        // returns "***" sends "***". With getT() false, or with no LiveAct, it sends "abc".
        String finalText = liveAct != null && liveAct.getT() ? liveAct.getU() : content;
        V2TIMMessage sendMessage = V2TIMManager.getMessageManager().createTextMessage(finalText);

        if (liveAct != null) {
            MsgCustomInfoBean bean = new MsgCustomInfoBean();
            bean.setIntimacy(liveAct.getE());
            //每日剩余收益
            bean.setIncome(liveAct.getN());
            //来自哪个用户的收益
            bean.setIncomeUserId(liveAct.getM());
            //插入消息使用
            bean.setUuid(liveAct.getUuid());

            //直接输入存在敏感词
            if (liveAct.getT()) {
                // Keeps the original typed text, since finalText was swapped above.
                bean.setViolationContent(content);
            }


            String msgString = new Gson().toJson(bean);
            LogUtil.logLogic("自定义的消息体内容：" + msgString);
            sendMessage.setCloudCustomData(msgString);
        }

        LogUtil.e("发送的消息的状态 准备：" + sendMessage.getStatus() + "_ID:" + sendMessage.getMsgID());

        // The null group ID makes this a one-to-one send to friendId.
        V2TIMManager.getMessageManager().sendMessage(sendMessage, friendId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                IMNLog.e(TAG + "成功：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());
                callback(v2TIMMessage, true);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errorCode, String desc) {
                IMNLog.e(TAG + " 失败：" + errorCode + "_" + desc);
                // Failure is reported with isSave true, the same flag as success.
                callback(sendMessage, true);
                // 6014: 未登录，重新登录
                if (errorCode == 6014) {
                    IMNRequestAgent.reLogin();
                }
            }
        });

        IMNLog.e(TAG + " 开始：" + sendMessage.getStatus() + "_ID:" + sendMessage.getMsgID());
        // Reports the message to IMMsgData immediately, before the SDK's success or error
        // callback.
        callback(sendMessage, false);
    }

    private static void callback(V2TIMMessage message, boolean isSave) {
        IMMsgData.getInstance().onReceiveMessageSend(message, isSave);
    }
}
