/*
 * Sends a picture to one chat partner through a chain of asynchronous steps: the file is
 * compressed, its Base64 text is reported through IMNSendMsgAgent, and only on a zero result is
 * the IM image message built and sent. The LiveAct returned by that report, when present, is
 * serialized into the message's cloud custom data. Each send notifies IMMsgData twice. The first
 * notice comes right after the send call, with isSave false. The second comes from the SDK
 * callback.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.io.File;

import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNSendMsgImage {
    private static final String TAG = "图片消息_";

    /**
     * A null or empty path is rejected with a toast before any work is done. Otherwise compression
     * starts, and this method returns before anything is sent.
     */
    public static void sendPicture(Activity activity, String address, String friendId) {
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("发送图片失败");
            return;
        }
        IMNLog.e(TAG + address);

        compressImage(activity, address, friendId);

    }

    private static void compressImage(Activity activity, String address, String friendId) {
        // If compression yields a File, its absolute path replaces the original address for both
        // the Base64 encoding and the later image message. Any other result falls back to the path
        // the caller gave.
        IMNRequestAgent.compressImage(activity, address, (data, msg, code, mData) -> {
            String url = address;
            if (data != null && data instanceof File) {
                url = ((File) data).getAbsolutePath();
                IMNLog.e(TAG + "压缩地址：" + url);
            }
            String base64 = AppUtils.imageToBase64(url);
            IMNLog.e(TAG + "base64：" + base64);
            sendToService(activity, url, friendId, base64);
        });
    }

    private static void sendToService(Activity activity, String address, String friendId, String base64) {
        // A null activity ends the chain here, after compression has already run.
        if (activity == null) return;

        IMNLog.e(TAG + "base64：" + base64);

        // Only code 0 leads to the actual send, with data cast to LiveAct. Every other code ends
        // the flow after logging.
        IMNSendMsgAgent.sendMessage(activity, friendId, base64, 2, (data, msg, code, mData) -> {
            IMNLog.e(TAG + code + "_" + msg);
            if (code == 0) {
                startSend(activity, address, friendId, (LiveAct) data);
            }
        });

    }


    /**
     * Builds the image message from the local path and sends it one-to-one to friendId, since the
     * group ID argument is null.
     */
    public static void startSend(
            Activity context,
            String address,
            String friendId, LiveAct liveAct) {
        V2TIMMessage sendMessage = V2TIMManager.getMessageManager().createImageMessage(address);

        // Without a LiveAct, the message carries no cloud custom data.
        if (liveAct != null) {
            MsgCustomInfoBean bean = new MsgCustomInfoBean();
            bean.setIntimacy(liveAct.getE());
            //每日剩余收益
            bean.setIncome(liveAct.getN());
            //来自哪个用户的收益
            bean.setIncomeUserId(liveAct.getM());
            //插入消息使用
            bean.setUuid(liveAct.getUuid());


            String msgString = new Gson().toJson(bean);
            LogUtil.logLogic("自定义的消息体内容：" + msgString);
            sendMessage.setCloudCustomData(msgString);
        }

        V2TIMManager.getMessageManager().sendMessage(sendMessage, friendId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                IMNLog.e(TAG + "发送的消息的状态 成功：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());
                callback(v2TIMMessage, true);
                LogUtil.logLogic("设置底部边距为 发送");
                if (context instanceof IMNChatActivity) {
                    LogUtil.logLogic("设置底部边距为 触发");
                }
            }

            @Override
            public void onProgress(int progress) {
                IMNLog.e(TAG + "进度：" + progress);
            }

            @Override
            public void onError(int errorCode, String desc) {
                IMNLog.e(TAG + " 失败：" + errorCode + "_" + desc);
                ToastUtil.showToast("图片发送失败");
                // 6014: 未登录，重新登录
                if (errorCode == 6014) {
                    IMNRequestAgent.reLogin();
                }
                // On failure, IMMsgData is notified with isSave false, the same flag as the
                // immediate notice below.
                callback(sendMessage, false);
            }
        });
        // Runs right after the send is handed to the SDK and before either callback, so IMMsgData
        // sees the message while it is still sending.
        callback(sendMessage, false);
        V2TIMImageElem.V2TIMImage timImage = sendMessage.getImageElem().getImageList().get(0);
        IMNLog.e(TAG + " 准备：" + sendMessage.getStatus() + "_ID:" + timImage.getHeight() + "_height:");
    }

    /**
     * Every path in this class funnels message state into IMMsgData. isSave is true only from
     * onSuccess.
     */
    private static void callback(V2TIMMessage message, boolean isSave) {
        IMMsgData.getInstance().onReceiveMessageSend(message, isSave);
    }
}
