// Small working replacement for EasyWindow's window list (com.hjq.window, not served).
package com.hjq.window;

import java.util.ArrayList;
import java.util.List;

public class EasyWindowManager {
    private static final List<EasyWindow> windows = new ArrayList<>();

    static void add(EasyWindow window) {
        if (!windows.contains(window)) windows.add(window);
    }

    static void remove(EasyWindow window) {
        windows.remove(window);
    }

    /** Closes every window that is showing. */
    public static void cancelAllWindow() {
        for (EasyWindow window : new ArrayList<>(windows)) window.cancel();
    }

    public static boolean existWindowShowingByTag(String tag) {
        for (EasyWindow window : windows) {
            if (window.isShowing() && tag != null && tag.equals(window.getWindowTag())) return true;
        }
        return false;
    }

    /** The windows showing now. */
    public static List<EasyWindow> getAllWindows() {
        return new ArrayList<>(windows);
    }
}
