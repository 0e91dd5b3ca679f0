package com.tencent.imsdk.conversation;

/** The pictures of intimacy titles. */
public class GuardManager {
    /** The picture of the title [name], or 0 when it has none (the row then shows the intimacy value). */
    public static int getIntimacyIcon(String name) {
        return 0;
    }
}
