package com.callenia.baselibrary.utils;

/** App-wide flags shared between pages. */
public class Constants {
    /** A video call is under way. */
    public static boolean videoCalling;
    /** When the page in front came to the foreground. */
    public static long pageVisitTime;
    /** The user whose chat page is open. */
    public static String chatPageUserId = "";
}
