package com.callenia.baselibrary.dialog;

/** Receives the user's choice in an alert dialog. */
public interface AlertDialogCallback {
    void callback(AlertDialogEvent event);
}
