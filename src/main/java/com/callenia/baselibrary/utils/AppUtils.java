package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.os.Looper;

/** App-wide helpers. */
public class AppUtils {
    /** True when there is no page, or it is finishing or already destroyed. */
    public static boolean isPageFinish(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
