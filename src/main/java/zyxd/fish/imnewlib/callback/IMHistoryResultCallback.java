package zyxd.fish.imnewlib.callback;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** Hands the chat page its message list; isRefresh is true for a change after the first load. */
public interface IMHistoryResultCallback {
    void onCallback(List<V2TIMMessage> list, boolean isRefresh);
}
