package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.callback.HistoryMsgCallback;
import com.callenia.baselibrary.utils.Constants;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.imnewlib.util.IMNLog;

/** Pages the open chat's history out of the IM store, 20 messages at a time. */
public class IMHistoryMsgManager {
    private static final int PAGE = 20;
    private static final IMHistoryMsgManager INSTANCE = new IMHistoryMsgManager();

    public static IMHistoryMsgManager getInstance() {
        return INSTANCE;
    }

    public void recycle() {
    }

    /** The latest page of the chat with the user. */
    public void initHistoryMsg(String userId, HistoryMsgCallback callback) {
        load(userId, V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG, null, callback);
    }

    /** The latest page as this device holds it, for the chat being opened. */
    public void getHistoryMsgLocal(HistoryMsgCallback callback) {
        load(Constants.chatPageUserId, V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG, null, callback);
    }

    /** The page before the oldest stored message shown, added in front of those shown. */
    public void getMoreHistoryMsg(List<V2TIMMessage> shown, String userId, HistoryMsgCallback callback) {
        V2TIMMessage oldest = null;
        for (V2TIMMessage m : shown) {
            if (!TextUtils.isEmpty(m.getUserID()) && (oldest == null || m.getTimestamp() < oldest.getTimestamp())) oldest = m;
        }
        List<V2TIMMessage> kept = new ArrayList<>(shown);
        load(userId, V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG, oldest, list -> {
            if (list == null || list.isEmpty()) {
                callback.onBack(null);
                return;
            }
            List<V2TIMMessage> all = new ArrayList<>(list);
            all.addAll(kept);
            callback.onBack(all);
        });
    }

    private void load(String userId, int getType, V2TIMMessage last, HistoryMsgCallback callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(getType);
        option.setCount(PAGE);
        option.setUserID(userId);
        option.setLastMsg(last);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // The SDK gives older pages newest first; the page is shown oldest first.
                if (list != null) Collections.reverse(list);
                callback.onBack(list);
            }

            @Override
            public void onError(int code, String desc) {
                IMNLog.e("history failed: " + code + " " + desc);
                callback.onBack(null);
            }
        });
    }
}
