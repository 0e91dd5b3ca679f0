package com.callenia.baselibrary.manager;

import android.app.Dialog;

/** Closes dialogs safely: only one still showing, and a failure (its page already gone) is only logged. */
public class DialogManger {
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
