/*
 * Wraps android.util.Log: debug and warning lines are written only when ConfigValue.openLog() is
 * true, errors and reportLog lines always; shorter forms fill in a default or fixed tag.
 */
package com.callenia.baselibrary.utils;

import android.util.Log;

/** Logging, written only when the build opens the log. */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message print as "null" text.
        if (ConfigValue.openLog()) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (ConfigValue.openLog()) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logLogic(String msg) {
        d("logic", msg);
    }

    public static void logWendy(String msg) {
        d("wendy", msg);
    }

    public static void reportLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** A JSON text laid out for the log; other text as it is. */
    public static String formatDataFromJson(String json) {
        try {
            // Indents a JSON object two spaces per level; arrays, plain text or null throw into
            // the catch and come back unchanged, null as "null".
            return new org.json.JSONObject(json).toString(2);
        } catch (Exception e) {
            return String.valueOf(json);
        }
    }
}
