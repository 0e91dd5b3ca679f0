package com.callenia.baselibrary.callback;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** Hands on a list of chat messages. */
public interface HistoryMsgCallback {
    void onBack(List<V2TIMMessage> list);
}
