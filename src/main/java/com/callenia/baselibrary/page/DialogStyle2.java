/*
 * Shows a one-button CommonTipsDialog on a FragmentActivity and reports only the button press to
 * the caller.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.CommonTipsDialog;
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig;

/** A notice with a title, a message and one button; the callback hears the button (1). */
public class DialogStyle2 {
    private static final DialogStyle2 INSTANCE = new DialogStyle2();

    public static DialogStyle2 getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String title, String msg, String button, CallbackInt callback) {
        // Nothing shows for a non-FragmentActivity or finishing page, and the callback is then
        // never called.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        CommonTipsDialogConfig config = new CommonTipsDialogConfig(title, msg, "", button, true, 0, false, true);
        CommonTipsDialog.Companion.newInstance(config, "", right -> {
            // Only the right button calls back; closing the dialog another way reports nothing.
            if (right && callback != null) callback.onBack(1);
            // Kotlin's function type needs Unit returned when the lambda is written in Java.
            return kotlin.Unit.INSTANCE;
        }).show(((FragmentActivity) activity).getSupportFragmentManager(), "DialogStyle2");
    }
}
