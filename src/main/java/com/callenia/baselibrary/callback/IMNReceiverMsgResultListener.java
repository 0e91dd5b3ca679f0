package com.callenia.baselibrary.callback;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Hears each new message handed on to the chat page. */
public interface IMNReceiverMsgResultListener {
    void onBack(V2TIMMessage message);
}
