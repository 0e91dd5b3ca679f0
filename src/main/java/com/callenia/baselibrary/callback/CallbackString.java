package com.callenia.baselibrary.callback;

/** A callback with one text result, such as a picked file's path. */
public interface CallbackString {
    void onBack(String value);
}
