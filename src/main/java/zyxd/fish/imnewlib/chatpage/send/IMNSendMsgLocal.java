/*
 * Puts custom messages into the chat without sending them to the partner. addLocalCustomMsg only
 * hands an in-memory message to IMNChatMsgDataSource. saveLocalCustomMsg writes a custom message
 * into the SDK's local C2C storage under the current user's ID and reports the outcome as 1 or 0.
 * Both encode the type, text and current time as JSON in the message's local custom data.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.IMNChatMsgDataSource;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNSendMsgLocal {

    private static final String TAG = "插入本地消息_";


    /**
     * 插入本地消息
     */
    protected static void addLocalCustomMsg(Activity context, String extra, int type) {
        // Null or empty text ends with a toast and no message.
        if (TextUtils.isEmpty(extra)) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }

        IMNMsgLocalBean bean = new IMNMsgLocalBean();
        bean.setMsgType(type);
        bean.setExtra(extra);
        // The timestamp is the wall-clock time of insertion, in milliseconds.
        bean.setTimeStamp(System.currentTimeMillis());

        try {
            String jsonData = new Gson().toJson(bean);

            // A bare message with no element is created, so its local custom data carries the
            // content here.
            V2TIMMessage message = new V2TIMMessage();

            message.setLocalCustomData(jsonData);

            IMNChatMsgDataSource.addLocalMessage(message);

        } catch (Exception e) {
            // Any exception is printed and swallowed, and the caller gets no signal.
            e.printStackTrace();
        }
    }


    /**
     * 插入本地消息（数据会持久化到本地数据库）
     */
    protected static void saveLocalCustomMsg(Activity context, String extra, String friendId, int
            msgType, CallbackInt callback) {
        if (TextUtils.isEmpty(extra)) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }

        // The logged-in user's ID becomes the sender of the stored message.
        String sendUser = AppUtils.getUserIdStr();

        IMNMsgLocalBean bean = new IMNMsgLocalBean();
        bean.setMsgType(msgType);
        bean.setExtra(extra);
        bean.setTimeStamp(System.currentTimeMillis());

        try {
            String jsonData = new Gson().toJson(bean);

            // The same text also becomes the custom element's payload, encoded by getBytes() with
            // the platform default charset.
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(extra.getBytes());

            message.setLocalCustomData(jsonData);
            startSendMessage(message,  friendId, sendUser, callback);
        } catch (Exception e) {
            // On an exception the callback is never invoked, so a caller waiting for 1 or 0 gets
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * 写入本地消息存储
     */
    private static void startSendMessage(V2TIMMessage message, String friendId, String sendUser, CallbackInt callback) {
        // Stores the message only on this device, as if sent from sendUser to friendId. Nothing is
        // delivered to the partner.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                message, friendId, sendUser,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        IMNLog.e(TAG + "成功：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());
                        callback(v2TIMMessage, true);
                        // The callback is optional. A value of 1 means the insert succeeded.
                        if (callback != null) callback.onBack(1);
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        IMNLog.e(TAG + " 失败：" + errorCode + "_" + desc);
                        // A failed insert is still passed on with isSave true, unlike the
                        // immediate notice below. The caller then receives 0.
                        callback(message, true);
                        if (callback != null) callback.onBack(0);
                    }
                }
        );

        IMNLog.e(TAG + " 开始：" + message.getStatus() + "_ID:" + message.getMsgID());
        // Announces the message to IMMsgData before either result arrives.
        callback(message, false);
    }

    private static void callback(V2TIMMessage message, boolean isSave) {
        IMMsgData.getInstance().onReceiveMessageSend(message, isSave);
    }
}
