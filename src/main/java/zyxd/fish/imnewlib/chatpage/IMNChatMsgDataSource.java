/*
 * Static helpers for one conversation's message records, kept in static fields shared by every
 * caller. Deletion calls the IM SDK first and, only on success, removes the message from the
 * IMMsgData cache; on error nothing is removed. recycle clears the shared task list and the stored
 * user id and listener for the next conversation.
 */
package zyxd.fish.imnewlib.chatpage;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.imnewlib.chatpage.send.IMNChatTask;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatMsgDataSource {
    private static final String TAG = "消息记录_";
    private static boolean hasInit;
    private static int retryCount;
    private static String chatUserId;
    private static V2TIMValueCallback<List<V2TIMMessage>> messageResultListener;
    /**
     * Fixed lists filled once in the static initializer; "notify_service" is added twice, which
     * does not affect contains checks.
     */
    private final static List<String> systemMsgFlagList;
    private final static List<String> filterContentList;

    static {
        systemMsgFlagList = new ArrayList<>();
        systemMsgFlagList.add("notify_tips");
        systemMsgFlagList.add("dynamic_tips");
        systemMsgFlagList.add("notify_service");
        systemMsgFlagList.add("notify_service");
        systemMsgFlagList.add("video_effect");
        systemMsgFlagList.add("nights_service");
        filterContentList = new ArrayList<>();
        filterContentList.add("voiceYes");
        filterContentList.add("voiceNo");
        filterContentList.add("gameGifType");
    }

    private static void onRevokedMessage(String msgId) {
    }

    public static void onReceiverMessageRevoked(String msgId) {
        onRevokedMessage(msgId);
    }

    private static V2TIMMessage getLastMessage1() {
        return null;
    }

    /**
     * Asks for 20 messages of get type 1 for chatUserId, continuing from getLastMessage().
     */
    private static V2TIMMessageListGetOption initLoadInfo() {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        // 拉取方式
        option.setGetType(1);
        // 拉取历史消息数量
        option.setCount(20);
        // 用户 ID
        option.setUserID(chatUserId);
        // 从上次拉取的地方继续拉取
        option.setLastMsg(getLastMessage());
        return option;
    }

    /**
     * getLastMessage1 always returns null, so this always logs the null branch and returns null.
     */
    private static V2TIMMessage getLastMessage() {
        V2TIMMessage message = getLastMessage1();
        if (message != null) {
            IMNLog.e(TAG + "最后一条消息内容：" + IMNMsgParser.getContent(message));
            IMNLog.e(TAG + "最后一条消息内容：" + message.getUserID());
            IMNLog.e(TAG + "最后一条消息内容：" + message.getSender());
        } else {
            IMNLog.e(TAG + "最后一条消息内容：null");
        }
        return message;
    }

    /**
     * A message created locally goes through the same path as a received one, so the cache treats
     * it as new.
     */
    public static void addLocalMessage(V2TIMMessage message){
        IMMsgData.getInstance().onReceiveNewMessage(message);
    }

    /**
     * Any exception from the cache removal is printed and swallowed.
     */
    public static void remove(V2TIMMessage message) {
        try {
            IMMsgData.getInstance().removeMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the message only from local storage, and then from the cache on success.
     */
    public static void deleteMessage(V2TIMMessage message) {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                remove(message);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Uses the SDK's deleteMessages on a one-element list; a null message returns before any SDK
     * call.
     */
    public static void deleteRemoteMessage(V2TIMMessage message) {
        if (message == null) return;
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(message), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                remove(message);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Clears the task's data list in place, so any adapter still holding that list sees it empty.
     */
    public static void recycle() {
        IMNChatTask.getInstance().recycle();
        hasInit = false;
        IMNChatTask.getInstance().getDataList().clear();
        chatUserId = null;
        messageResultListener = null;
    }
}
