package zyxd.fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.umeng.analytics.MobclickAgent;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.CallBackObj;
import zyxd.fish.live.callback.EventCallback;
import zyxd.fish.live.callback.EventType;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.web.MyWebPage;

/** The app module's page helpers. */
public class AppUtil {
    private static boolean watchManOn = true;
    private static int watchManType;

    /**
     * The request that signs the cached account in again to refresh its state: the account's phone
     * number with the current session token as the code. Handed to [callback] at once.
     */
    public static void getLoginRequest(Activity activity, int loginType, String account, String password, long time,
                                       CallBackObj callback) {
        LoginRequest request = new LoginRequest(CacheData.INSTANCE.getUserPhoneNumber(),
                com.callenia.baselibrary.utils.CacheData.INSTANCE.getMToken());
        if (callback != null) callback.back(request);
    }

    /**
     * Opens the sign-in page with [intent] and, when [finish], closes [activity]. [type] tells which
     * logout asked; it only matters for tracking.
     */
    public static void startLoginActivity(Activity activity, Intent intent, boolean finish, int type) {
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** Turns the sign-in watchdog (which re-signs in when the session drops) on or off. */
    public static void setWatchManSwitch(boolean on, int type) {
        watchManOn = on;
        watchManType = type;
    }

    public static boolean isWatchManOn() {
        return watchManOn;
    }

    /**
     * Sets up the page's top bar (layout profile_top_bar): the title, white on a dark page when
     * [light], and the back button, which reports TOP_VIEW_BACK. [rightIcon] 0 shows no right icon.
     */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean light, EventCallback callback) {
        TextView titleView = activity.findViewById(R.id.top_bar_title);
        View back = activity.findViewById(R.id.top_bar_back);
        ImageView right = activity.findViewById(R.id.top_bar_right);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(light ? Color.WHITE : Color.BLACK);
        }
        if (right != null) {
            right.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
            if (rightIcon != 0) right.setImageResource(rightIcon);
        }
        if (back != null) {
            back.setOnClickListener(v -> {
                if (callback != null) callback.callback(EventType.TOP_VIEW_BACK);
            });
        }
    }

    /** The call SDK's beauty level (0 to 9) for a slider value of 0 to 100. */
    public static Float getBeautyLevel(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        return value * 9f / 100f;
    }

    /** Opens the picture viewer on the page in front, at [position] of [photos] (links or paths). */
    public static void showPhotoPreview(List<String> photos, int position) {
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null || photos == null || position < 0 || position >= photos.size()) return;
        List<LocalMedia> medias = new ArrayList<>();
        for (String photo : photos) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo);
            medias.add(media);
        }
        PictureSelector.create(activity).themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                .imageEngine(new GlideEngine()).openExternalPreview(position, medias);
    }

    /** The number in the text, or 0 when it isn't one. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Answers a call that came in while the app was in the background: this build has no call screen. */
    public static void startAnswerActivity(ImMsgInfo info) {
        LogUtil.d("AppUtil", "call from " + info.getUserId() + ": no call screen in this build");
    }

    public static Context getContext() {
        return KBaseAgent.Companion.getContext();
    }

    /** Counts a user action for the app's statistics. */
    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context != null ? context : getContext(), event);
    }

    public static void showToast(Activity activity, String msg) {
        ToastExtKt.showToast(getContext(), activity, msg);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens [url] in the app's web page titled [title]; [finish] also closes [activity]. */
    public static void jumpToMyWebPage(Activity activity, String url, String title, boolean finish) {
        if (activity == null || activity.isFinishing() || url == null || url.isEmpty()) return;
        activity.startActivity(new Intent(activity, MyWebPage.class).putExtra(MyWebPage.URL, url).putExtra(MyWebPage.TITLE, title));
        if (finish) activity.finish();
    }

    /** Opens the real-person verification on the activity in front. */
    public static void startRealPersonPage() {
        Activity activity = ZyBaseAgent.getActivity();
        if (activity != null) activity.startActivity(new Intent(activity, zyxd.fish.live.ui.activity.MyVerifyPage.class));
    }

    /** The women's real-name verification: not in this build, nothing opens. */
    public static void goToRealNameVerifyWoman(Activity activity, String url, String source) {
        LogUtil.d("AppUtil", "real-name verification (" + source + "): no such screen in this build");
    }

    /** The men's real-name verification: not in this build, nothing opens. */
    public static void goToRealNameVerifyMan(Activity activity, String url, String source, boolean finish, String extra) {
        LogUtil.d("AppUtil", "real-name verification (" + source + "): no such screen in this build");
    }

    /** A friend tag's value: "1" or "true" means it is set. */
    public static boolean isTagOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Now, in milliseconds, the unit of the VIP and SVIP expiry times. */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }
}
