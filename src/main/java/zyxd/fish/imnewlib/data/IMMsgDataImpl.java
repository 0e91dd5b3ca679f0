/*
 * Lists what the chat page's data layer must offer: starting for a user, loading cached and older
 * history, and applying new, sent, revoked and removed messages. It also keeps the peer's info and
 * profile card. The interface itself fixes no order of calls.
 */
package zyxd.fish.imnewlib.data;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.HistoryMsgCallback;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import zyxd.fish.imnewlib.callback.IMUserInfoCallback;

/** The open chat's message list and peer info. */
public interface IMMsgDataImpl {
    void init(String userId);

    void checkQuickHelloCondition(List<V2TIMMessage> list);

    void getCacheHistory(HistoryMsgCallback callback);

    void initHalfScreenMsg(List<V2TIMMessage> list);

    /**
     * Returns nothing to the caller, so the older page must reach the list through the
     * implementation itself.
     */
    void getMoreHistoryMsg(String userId);

    void onReceiveNewMessage(V2TIMMessage message);

    void onReceiveMessageRevoked(String msgId);

    void onReceiveMessageSend(V2TIMMessage message, boolean isStartTask);

    void removeMessage(V2TIMMessage message);

    impageinfo getUserInfo(String userId);

    void updateUserInfo(String userId, IMUserInfoCallback callback);

    void initCardInfo(String userId, impageinfo pageInfo);

    void sortMessageList(List<V2TIMMessage> list);

    void refreshPage(boolean isRefresh);
}
