package zyxd.fish.live.utils;

import android.os.SystemClock;

/** Keeps a double tap from opening a page twice. */
public class ClickLimitUtils {
    private static final long INTERVAL = 500;
    private static long last;

    /** True when the previous allowed tap was less than 500 ms ago. */
    public static boolean isLimited() {
        long now = SystemClock.uptimeMillis();
        if (last != 0 && now - last < INTERVAL) return true;
        last = now;
        return false;
    }
}
