package com.callenia.baselibrary.callback;

/** A callback with one long result. */
public interface CallbackLong {
    void onBack(long value);
}
