/*
 * Sends a recorded voice clip to one partner. IMNSendMsgAgent is first told of the send with empty
 * content. On code 0 or 8, the clip's duration is measured asynchronously, then a sound message is
 * built and sent. IMMsgData is notified at once with isSave false, and later with isSave true from
 * either SDK result. Only a code-0 LiveAct adds intimacy and income fields to the cloud custom
 * data, and no UUID is set here.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNSendMsgVoice {
    private static final String TAG = "语音消息_";

    public static void sendVoice(Activity activity, String address, String friendId) {
        IMNLog.e(TAG + "路径：" + address);

        // The content argument is empty, and the clip path is not part of the report.
        IMNSendMsgAgent.sendMessage(activity, friendId, "", 3, (data, msg, code, object) -> {
            IMNLog.e(TAG + code + "_" + msg);
            AppUtils.showTestToast("发送code:" + code);
            // Codes other than 0 and 8 drop the clip after the test toast.
            if (code == 0) {
                sendMessage(activity, address, friendId, (LiveAct) data);
            } else if (code == 8) {
                sendMessage(activity, address, friendId, null);

            }

        });


    }

    private static void sendMessage(Activity activity, String address, String friendId, LiveAct data) {

        // The duration arrives in a callback, so the message is built only once it is known.
        AppUtils.getVoiceDuration(address, new CallbackInt() {
            @Override
            public void onBack(int backData) {
                // 大于60视为毫秒，换算为秒
                if (backData > 60) {
                    // For example, 5300 becomes 5 seconds and 45 stays 45. A value of 999 becomes
                    // 0 by integer division and is then rejected as too short.
                    backData = backData / 1000;
                }
                IMNLog.e(TAG + "语音时长：" + backData);
                // Clips under one second are refused with a toast and never sent, although the
                // agent report has already been made.
                if (backData < 1) {
                    ToastUtil.showToast("语音消息太短");
                    return;
                }

                // The duration given to the SDK is in whole seconds after the conversion above.
                V2TIMMessage sendMessage = V2TIMManager.getMessageManager().createSoundMessage(address, backData);
                IMNLog.e(TAG + "准备：" + sendMessage.getStatus() + "_ID:" + sendMessage.getMsgID());

                if (data != null) {

                    MsgCustomInfoBean bean = new MsgCustomInfoBean();
                    bean.setIntimacy(data.getE());
                    //每日剩余收益
                    bean.setIncome(data.getN());
                    //来自哪个用户的收益
                    bean.setIncomeUserId(data.getM());

                    String msgString = new Gson().toJson(bean);
                    LogUtil.logLogic("自定义的消息体内容：" + msgString);
                    sendMessage.setCloudCustomData(msgString);
                }


                V2TIMManager.getMessageManager().sendMessage(sendMessage, friendId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        AppUtils.showTestToast("发送code成功");
                        // Recorded media is released only after a successful send; onError does
                        // not call recycle.
                        RecordVoiceMedia.recycle();
                        IMNLog.e(TAG + " 成功：" + v2TIMMessage.getStatus() + "_ID:" + v2TIMMessage.getMsgID());
                        callback(v2TIMMessage, true);
                        if (activity instanceof IMNChatActivity) {

                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        AppUtils.showTestToast("失败：" + errorCode);
                        IMNLog.e(TAG + " 失败：" + errorCode + "_" + desc);
                        // A failed send is also reported with isSave true.
                        callback(sendMessage, true);
                        // 6014: 未登录，重新登录
                        if (errorCode == 6014) {
                            IMNRequestAgent.reLogin();
                        }
                    }
                });


                IMNLog.e(TAG + " 准备：" + sendMessage.getStatus() + "_ID:" + sendMessage.getMsgID());
                // This immediate notice comes before both SDK callbacks.
                callback(sendMessage, false);

            }
        });
    }

    private static void callback(V2TIMMessage message, boolean isSave) {
        IMMsgData.getInstance().onReceiveMessageSend(message, isSave);
    }
}
