package com.callenia.baselibrary.callback;

import java.util.List;

/** The picker's answer: the picked files' local paths and the picker's own media items. */
public interface CallbackListStringMedia {
    void onCallback(List paths, List medias);
}
