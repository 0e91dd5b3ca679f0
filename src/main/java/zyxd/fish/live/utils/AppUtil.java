package zyxd.fish.live.utils;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.utils.LogUtil;

/** The app module's helpers. */
public class AppUtil {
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
}
