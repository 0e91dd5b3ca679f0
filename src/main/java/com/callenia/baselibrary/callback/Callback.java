package com.callenia.baselibrary.callback;

/** A plain "it happened" callback. */
public interface Callback {
    void callback();
}
