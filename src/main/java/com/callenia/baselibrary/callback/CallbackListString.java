package com.callenia.baselibrary.callback;

import java.util.List;

/** A callback with a list of texts, such as the picked files' paths. */
public interface CallbackListString {
    void onCallback(List<String> list);
}
