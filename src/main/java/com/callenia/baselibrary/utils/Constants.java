package com.callenia.baselibrary.utils;

/** App-wide flags shared between pages. */
public class Constants {
    /** A video call is under way. */
    public static boolean videoCalling;
    /** When the page in front came to the foreground. */
    public static long pageVisitTime;
    /** The peer closed the video (a "gbsxt" marker) until it is opened again ("dksxt"). */
    public static boolean isCloseVideo;
    /** The user whose chat page is open. */
    public static String chatPageUserId = "";
    /** A chat page is open. */
    public static boolean isOnChatActivity;
    /** The user whose call is being answered. */
    public static String answerUserId = "";
    /** The sign-in page was opened by backing out of the verify page. */
    public static boolean fromMyVerify;
}
