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
    public static String chatPageUserName = "";
    public static String chatPageUserIcon = "";
    /** The chat page's blurred background was made from the local default picture. */
    public static boolean isLoadDefaultHead;
    /** How the coming call was started: 0 from the chat page. */
    public static int CALL_ACTION;
}
