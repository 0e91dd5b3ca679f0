package com.callenia.baselibrary.callback;

/** The answer to a chat-module request: its data, message, code (0 = success) and request type. */
public interface IMRequestBack {
    void onBack(Object data, String msg, int code, int flag);
}
