/*
 * Registers one static advanced message listener with the Tencent IM SDK and handles each incoming
 * message. Every non-null message is logged and queued on IMReceiverNewMsgManager, which hands it
 * to the chat listener given to setUpdateChatListener. A custom message whose data contains
 * QUICK_MATCH_PUSH is also posted to EventBus as a Baseevent if it is under 60 seconds old and its
 * cloud custom data is empty. init removes the listener before adding it, so repeated calls keep a
 * single registration.
 */
package zyxd.fish.imnewlib.init;

import android.util.Log;

import com.callenia.baselibrary.callback.IMNReceiverMsgResultListener;
import com.callenia.baselibrary.event.Baseevent;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.callback.IMNReceiverMsgResult;
import zyxd.fish.imnewlib.manager.IMReceiverNewMsgManager;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * 描述:接收信息处理
 */
public class IMNInitReceiverMsg {

    private final static String TAG = "RECEIVER_MSG_";

    /**
     * 刷新聊天相关数据
     */
    public static void setUpdateChatListener(IMNReceiverMsgResultListener updateChatListener) {
        IMReceiverNewMsgManager.getInstance().setUpdateChatListener(updateChatListener);
    }

    /**
     * The same instance is added in init and removed in removeReceiverListener, and removal
     * matches by this object.
     */
    private static IMNReceiverMsgResult receiverMsgListener = new IMNReceiverMsgResult() {


        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            if (v2TIMMessage == null) {
                return;
            }
            IMNLog.e(TAG + "接收消息:" + v2TIMMessage.getUserID() + "_" + IMNMsgParser.getContent(v2TIMMessage));
            // Every message goes on to the chat listener set by setUpdateChatListener, in batches.
            IMReceiverNewMsgManager.getInstance().addTask(v2TIMMessage);
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                //自定义消息
                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                // The payload bytes are decoded with the platform default charset and then matched
                // as a substring, not parsed.
                String stringData = new String(customElem.getData());
                if (stringData.contains("QUICK_MATCH_PUSH")) {
                    long timestamp = v2TIMMessage.getTimestamp();
                    long recevierTime = System.currentTimeMillis() / 1000;
                    // The age is in seconds, since the SDK timestamp is compared with the current
                    // time divided by 1000. For example, sent at 1000 and received at 1045 gives
                    // 45, which passes, while an age of 60 or more drops the push.
                    long lastTime = recevierTime - timestamp;
                    Log.e("timestamp_chat", timestamp + "   " + recevierTime + "   相差：" + lastTime);
                    // A push the global dispatch already handled (and marked) is not posted again.
                    if (lastTime < 60 && v2TIMMessage.getCloudCustomData().isEmpty()) {
                        EventBus.getDefault().post(new Baseevent(stringData));
                    }
                }
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
            IMNLog.e(TAG + "接收消息撤回:" + msgID);
        }

    };


    protected static void init() {
        try {
            removeReceiverListener();
            IMNLog.e(TAG + "初始化监听");
            V2TIMManager.getMessageManager().addAdvancedMsgListener(receiverMsgListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void removeReceiverListener() {
        try {
            IMNLog.e(TAG + "移除监听");
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiverMsgListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
