package com.callenia.baselibrary.dialog;

/** The alert dialog a caller may keep a reference to while it is open. */
public class AlertDialogHelper {
}
