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
    /** The user whose chat was last opened from the conversation list with unread messages. */
    public static String onChatPageUserId = "";
    /** App pushes may show (false while the conversation list is being checked). */
    public static boolean showAppPush = true;
    /** Rows at the head of the conversation list (system and secretary rows). */
    public static int chatHeadCount;
    /** The main page's tab last chosen. */
    public static HomePageIndex clickBottomIndex = HomePageIndex.LIVE;
    /** The goddess-mall page the conversation list's entry opens. */
    public static String goddessMallUrl = "";
    /** A chat-task banner of the conversation list was tapped. */
    public static boolean isClickChatTaskBanner;
    public static String chatPageUserName = "";
    public static String chatPageUserIcon = "";
    /** The chat page's blurred background was made from the local default picture. */
    public static boolean isLoadDefaultHead;
    /** How the coming call was started: 0 from the chat page. */
    public static int CALL_ACTION;
    /** The main page's family entry shows; its set-up has run. */
    public static boolean showHomeFamilyEnter = true;
    public static boolean showHomeFamilyInit;
    /** The location was reported this session. */
    public static boolean hasUploadLocation;
    public static boolean hasWellChosePage;
    /** A call page was opened this session. */
    public static boolean hasOpenCallActivity;
    /** The profile editor must reload the user's data. */
    public static boolean updateEditInfo = true;
}
