package com.callenia.baselibrary.callback;

/** A callback with one int result, such as 1 for granted and 0 for denied. */
public interface CallbackInt {
    void onBack(int value);
}
