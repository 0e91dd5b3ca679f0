/*
 * Sends a string as a custom IM SDK message to one peer and tells IMMsgData about it twice. The
 * first report, with false, comes right after the send is issued, and the second, with true, comes
 * when the SDK reports success or error. Empty data only shows a toast.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

/**
 * 发送自定义类型消息
 */
public class IMNSendMsgCustom {

    private static final String TAG = "发送自定义消息_";

    public static void sendCustom(Activity context, String data, String peerId) {
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        // 创建自定义消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());

        // 发送自定义消息
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, peerId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                IMNLog.e(TAG + "成功：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());
                callback(v2TIMMessage, true);
            }

            @Override
            public void onError(int i, String s) {
                IMNLog.e(TAG + " 失败：" + i + "_" + s);
                // Errors are reported with true, like success. Code 6014 also triggers a fresh
                // login.
                callback(v2TIMMessage, true);
                if (i == 6014) {
                    IMNRequestAgent.reLogin();
                }
            }

            @Override
            public void onProgress(int i) {
            }
        });
        IMNLog.e(TAG + " 开始：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());

        callback(v2TIMMessage, false);
    }

    private static void callback(V2TIMMessage v2TIMMessage, boolean flag) {
        IMMsgData.getInstance().onReceiveMessageSend(v2TIMMessage, flag);
    }

}
