package zyxd.fish.imnewlib.util;

import com.callenia.baselibrary.utils.LogUtil;

/** The chat module's log, written only when the build opens the log. */
public class IMNLog {
    public static void e(String msg) {
        LogUtil.d("IMN", msg);
    }
}
