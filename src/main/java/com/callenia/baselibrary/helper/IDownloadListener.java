package com.callenia.baselibrary.helper;

import java.io.File;

/** A download's result; a listener that only cares about success need not handle failure. */
public interface IDownloadListener {
    void onDownloadSuccess(File file);

    default void onDownloadFail() {
    }
}
