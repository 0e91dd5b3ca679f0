/*
 * Shows a non-empty message as a short toast; calls made off the main thread are re-posted to the
 * shared main-looper handler.
 */
package com.callenia.baselibrary.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts, from any thread. */
public class ToastUtil {
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call re-enters this method, now on the main looper.
            ZyBaseAgent.HANDLER.post(() -> showToast(msg));
            return;
        }
        Toast.makeText(KBaseAgent.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
