package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/** App-wide helpers. */
public class AppUtils {
    /** True when there is no page, or it is finishing or already destroyed. */
    public static boolean isPageFinish(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** A message's content: the text of a text message, the data of a custom one, else "". */
    public static String getContent(V2TIMMessage msg) {
        if (msg == null) return "";
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && msg.getTextElem() != null) {
            return msg.getTextElem().getText();
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && msg.getCustomElem() != null
                && msg.getCustomElem().getData() != null) {
            return new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
        }
        return "";
    }

    /** The message's cloud custom data, or "". */
    public static String getMsgCustomData(V2TIMMessage msg) {
        return msg == null || msg.getCloudCustomData() == null ? "" : msg.getCloudCustomData();
    }

    /** The value under a top-level key of a JSON object, or null when it isn't one. */
    public static String getJsonValue(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            return object.has(key) && !object.isNull(key) ? object.getString(key) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The number in the text, or 0 when it isn't one. */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The signed-in user's id as text. */
    public static String getUserIdStr() {
        return String.valueOf(CacheData.INSTANCE.getMUserId());
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** A string of the app's resources. */
    public static String getString(int resId) {
        return KBaseAgent.Companion.getContext().getString(resId);
    }

    public static Drawable getLocalDrawable(int resId) {
        return ContextCompat.getDrawable(KBaseAgent.Companion.getContext(), resId);
    }

    /** The id of the app's mipmap (or else drawable) named [name], or 0. */
    public static int getImageId(String name) {
        Context context = KBaseAgent.Companion.getContext();
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Shows a user's name; VIP and SVIP names are red. */
    public static void setNickName(String name, TextView view, boolean vip, boolean sVip) {
        view.setText(name);
        view.setTextColor(vip || sVip ? Color.parseColor("#FF3B30") : Color.parseColor("#333333"));
    }

    /** True when the two times, in milliseconds written as text, fall on the same day. */
    public static boolean isSameData(String time1, String time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(toLong(time1));
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(toLong(time2));
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Opens the page [page]; [finish] also closes [activity]. */
    public static void startActivity(Activity activity, Class<?> page, boolean finish) {
        if (isPageFinish(activity)) return;
        activity.startActivity(new Intent(activity, page));
        if (finish) activity.finish();
    }

    private static long lastViewTime;

    /** True unless the previous call that returned true was less than [interval] ms ago: repeated taps count once. */
    public static boolean updateViewTime(long interval) {
        long now = SystemClock.uptimeMillis();
        if (lastViewTime != 0 && now - lastViewTime < interval) return false;
        lastViewTime = now;
        return true;
    }

    public static int dip2px(float dp) {
        return (int) (dp * KBaseAgent.Companion.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
