package com.callenia.baselibrary.dialog;

/** What the user chose in an alert dialog. */
public enum AlertDialogEvent {
    CONFIRM
}
