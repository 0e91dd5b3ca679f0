package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;
import android.media.MediaMetadataRetriever;
import android.util.Base64;
import android.view.View;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.callback.CallbackInt;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import com.callenia.baselibrary.bean.ImMsgInfo;
import android.content.res.Resources;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import com.daltavia.frame.utils.MMKVUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.nio.file.Files;

/** App-wide helpers. */
public class AppUtils {
    /** The full-screen float event waiting to play; nothing in this build sets one. */
    public static Object floatScreenFullEvent;

    /** Forgets the signed-out account's cached profile (its sex is reset by LoginOutManager). */
    public static void resetRes() {
        CacheData.INSTANCE.setMNick("");
        CacheData.INSTANCE.setMAvatar("");
        CacheData.INSTANCE.setMSig("");
        CacheData.INSTANCE.setMOssPath("");
    }

    /** The signed-in user's coin balance as last shown. */
    public static void cacheMyMoney(Context context, long money) {
        MMKVUtils.INSTANCE.putLong("myMoney", money);
    }

    public static void resetOpenAppPushState() {
        // This build keeps no "asked to open app pushes" state: nothing to reset.
    }

    public static void resetOpenMsgNotifyState() {
        // This build keeps no "asked to open message notices" state: nothing to reset.
    }

    /** The server's review-mode answer for the account (-1 unknown). */
    public static void cacheCheckIos(int state) {
        MMKVUtils.INSTANCE.putInt("checkIos", state);
    }

    /** The server address handed out for the account. */
    public static void cacheBaseUrl(String url) {
        MMKVUtils.INSTANCE.putString("baseUrl", url);
    }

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
        long now = System.currentTimeMillis();
        if (now - lastViewTime < interval) return false;
        lastViewTime = now;
        return true;
    }

    /** Keeps a call that came in while the app was in the background, until it is answered. */
    public static void cacheCallInfo(ImMsgInfo info) {
        CacheDataUtils.INSTANCE.setNotifyCallingInfo(info == null ? "" : new Gson().toJson(info));
    }

    /** The call kept by cacheCallInfo, or null. */
    public static ImMsgInfo getCallInfo() {
        String json = CacheDataUtils.INSTANCE.getNotifyCallingInfo();
        return json.isEmpty() ? null : new Gson().fromJson(json, ImMsgInfo.class);
    }

    /** Density-independent pixels to whole pixels. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A full URL for a path the server gave: paths already absolute stay as they are; null gives "". */
    public static String getCompletePath(String path) {
        if (path == null) return "";
        if (path.isEmpty() || path.startsWith("http:") || path.startsWith("https:")) return path;
        return CacheData.INSTANCE.getMOssPath() + path;
    }

    /** Plays a gift's SVGA animation from its URL once. */
    public static void playGiftAnimation(Context context, SVGAImageView view, String url) {
        if (view == null || url == null || url.isEmpty()) return;
        new SvgaPlayUtil2().playUrl(view, url, false);
    }

    /** Keeps how far the user's basic profile is filled in (1 once the page that asks for it was shown). */
    public static void cacheBaseInfoState(Activity activity, int state) {
        MMKVUtils.INSTANCE.putInt("baseInfoState", state);
    }

    /** A random order-style number: the time in milliseconds and four random digits. */
    public static String getRandomNumber() {
        return System.currentTimeMillis() + String.format(java.util.Locale.ROOT, "%04d", new java.util.Random().nextInt(10000));
    }

    /** Keeps the view from taking clicks for {@code millis} ms. */
    public static void setViewClickableTime(View view, int millis) {
        if (view == null) return;
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), millis);
    }

    /** Records a user event; this build keeps them in the log only. */
    public static void trackEvent(Context context, String event) {
        LogUtil.d("track", event);
    }

    /** A gift described by JSON, or null. */
    public static GiftInfoBean parseGift(String json) {
        try {
            return new Gson().fromJson(json, GiftInfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The number in the value's text, or 0 when it isn't one. */
    public static int toInt(Object value) {
        return value == null ? 0 : (int) toLong(String.valueOf(value));
    }

    public static long getUserId() {
        return CacheData.INSTANCE.getMUserId();
    }

    /** The signed-in user's gender: 0 female, 1 male. */
    public static int getMyGender() {
        return CacheData.INSTANCE.getMSex() == 0 ? 0 : 1;
    }

    /** How the peer is named by gender: he for a female user, she for a male one. */
    public static String getChatUserGenderName() {
        return getMyGender() == 0 ? "他" : "她";
    }


    /** An avatar frame's full URL. */
    public static String getIconCoverUrl(String path) {
        return getCompletePath(path);
    }

    public static int dip2px(int dp) {
        return (int) (dp * KBaseAgent.Companion.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The text split by the separator taken literally. */
    public static String[] split(String text, String separator) {
        return text == null ? new String[0] : text.split(java.util.regex.Pattern.quote(separator));
    }

    /** The file's bytes in Base64, or "" when it can't be read. */
    public static String imageToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** A toast for testers, shown only when the build opens the log. */
    public static void showTestToast(String msg) {
        if (ConfigValue.openLog()) ToastUtil.showToast(msg);
    }

    /** Hands on the audio file's length in milliseconds, 0 when it can't be read. */
    public static void getVoiceDuration(String path, CallbackInt callback) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = (int) toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        callback.onBack(duration);
    }

    /** Opens a web page inside the app: the app's web page with the URL and title. */
    public static void jumpToMyWebPage(Activity activity, String url, String title, boolean share) {
        zyxd.fish.live.utils.AppUtil.jumpToMyWebPage(activity, url, title, false);
    }

    /** Opens the page given by its class, or by its simple name among the app's pages and web pages; an unknown page opens nothing. */
    public static void startActivity(Activity activity, Class<?> page, String name) {
        if (activity == null) return;
        try {
            Class<?> target = page != null ? page : pageNamed(name);
            activity.startActivity(new Intent(activity, target));
        } catch (Exception e) {
            LogUtil.d("AppUtils", "no page " + name + " in this build");
        }
    }

    private static Class<?> pageNamed(String name) throws ClassNotFoundException {
        try {
            return Class.forName("zyxd.fish.live.ui.activity." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName("zyxd.fish.live.web." + name);
        }
    }
}
