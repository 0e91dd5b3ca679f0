/*
 * Gives each message kind its RecyclerView view type. The IM kinds (1–3), local kinds (11–51) and
 * custom kinds (101–111) share one number space, so every value must stay unique across the three
 * groups. Bubble kinds go into both leftTypeList and rightTypeList, and every other kind goes into
 * centreTypeList alone. Checked kind by kind, each named kind sits in exactly one of these two
 * places, and 0 sits in none.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import java.util.HashMap;
import java.util.Map;

import static zyxd.fish.imnewlib.chatpage.manager.IMNChatLayoutManager.*;

/**
 * The kinds of chat messages (IMNChatMsgManager.get) and the row each is shown in: centre rows for
 * anyone, right rows for one's own messages, left rows for the peer's; with the default texts of the
 * local tip kinds and the button titles of the contact-exchange steps.
 */
public class IMNChatMsgType {
    /** Kinds of IM messages. */
    public static final int TEXT = 1, IMAGE = 2, VOICE = 3;
    /** Kinds of local rows (IMNMsgLocalBean.msgType). */
    public static final int INFO_CARD = 11, REVOKED = 12, CONNECT_WRITE = 23, CONNECT_AGREE = 24, CONNECT_READ = 25,
            CONNECT_AGREEMENT = 26, REFRESH = 30, GUARD_REFUSED = 32, WARM_TIPS = 33, GUARD_INVITE = 34, LOVE_LETTER_TYPE = 35,
            INTIMACY_RAISE_TYPE = 36, SEND_FAILED = 37, RISK = 38, FREE = 39, RISK_SYSTEM = 40, CALL_TIP = 41, NOTICE = 42,
            CALL_INTIMACY_TYPE = 43, TIP = 44, SILK_BAG_TYPE = 47, HALF_SCREEN_TYPE = 50, FRIEND_DYNAMIC_TYPE = 51;
    /** Kinds of custom messages from the server or the peer. */
    public static final int GIFT = 101, CALL = 102, CALL_TIME = 103, CHARGES = 104, QUESTION_TYPE = 105, QUESTION2_TYPE = 106,
            FATE_ANGEL_TYPE = 107, CUSTOM_TIP_TYPE = 108, CALL_BTN_TYPE = 109, GOLD_BTN_TYPE = 110, GIF = 111;

    /**
     * Keys are kinds and values are IMNChatLayoutManager view types. A kind named like an imported
     * view type would shadow that import in this class and change what these puts store.
     */
    public static final Map<Integer, Integer> centreTypeList = new HashMap<>();
    public static final Map<Integer, Integer> rightTypeList = new HashMap<>();
    public static final Map<Integer, Integer> leftTypeList = new HashMap<>();
    public static final Map<Integer, String> contentList = new HashMap<>();
    public static final Map<Integer, String> titleList = new HashMap<>();

    /**
     * The row depends on the sender. For example, VOICE gives VOICE_LEFT 3 for the peer and
     * VOICE_RIGHT 4 for oneself.
     */
    private static void bubble(int kind, int left, int right) {
        leftTypeList.put(kind, left);
        rightTypeList.put(kind, right);
    }

    static {
        bubble(TEXT, TEXT_LEFT, TEXT_RIGHT);
        // A failed send reuses the text rows rather than having a row of its own.
        bubble(SEND_FAILED, TEXT_LEFT, TEXT_RIGHT);
        bubble(IMAGE, IMAGE_LEFT, IMAGE_RIGHT);
        bubble(VOICE, VOICE_LEFT, VOICE_RIGHT);
        bubble(GIFT, GIFT_LEFT, GIFT_RIGHT);
        bubble(CALL, CALL_LEFT, CALL_RIGHT);
        bubble(CALL_TIME, CALL_TIME_LEFT, CALL_TIME_RIGHT);
        bubble(GIF, GIF_LEFT, GIF_RIGHT);

        centreTypeList.put(INFO_CARD, CARD);
        centreTypeList.put(REVOKED, REVOKE);
        // These eight kinds share the dark tip row and its single text view.
        for (int kind : new int[]{CONNECT_AGREEMENT, REFRESH, GUARD_REFUSED, WARM_TIPS, RISK, RISK_SYSTEM, CALL_TIP, NOTICE}) {
            centreTypeList.put(kind, TIPS_BLACK);
        }
        centreTypeList.put(TIP, TIPS_RED);
        for (int kind : new int[]{CONNECT_WRITE, CONNECT_AGREE, CONNECT_READ}) centreTypeList.put(kind, CONNECT);
        centreTypeList.put(GUARD_INVITE, GUARD);
        centreTypeList.put(LOVE_LETTER_TYPE, LOVE_LETTER);
        centreTypeList.put(INTIMACY_RAISE_TYPE, INTIMACY_RAISE);
        centreTypeList.put(FREE, FREE_TIPS);
        centreTypeList.put(CALL_INTIMACY_TYPE, CALL_INTIMACY);
        centreTypeList.put(SILK_BAG_TYPE, SILK_BAG);
        // HALF_SCREEN has no case in IMNChatLayoutManager.get, so this kind gets the zero-height
        // default row.
        centreTypeList.put(HALF_SCREEN_TYPE, HALF_SCREEN);
        centreTypeList.put(FRIEND_DYNAMIC_TYPE, FRIEND_DYNAMIC);
        centreTypeList.put(CHARGES, TIPS_CHARGES);
        centreTypeList.put(QUESTION_TYPE, QUESTION);
        centreTypeList.put(QUESTION2_TYPE, QUESTION2);
        centreTypeList.put(FATE_ANGEL_TYPE, FATE_ANGEL);
        centreTypeList.put(CUSTOM_TIP_TYPE, CUSTOM_TIP);
        centreTypeList.put(CALL_BTN_TYPE, CALL_BTN);
        centreTypeList.put(GOLD_BTN_TYPE, GOLD_BTN);

        // Default texts exist only for some local kinds; HashMap.get returns null for every other
        // kind.
        contentList.put(CONNECT_WRITE, "对方想和你交换联系方式，填写你的联系方式吧");
        contentList.put(CONNECT_AGREE, "对方请求和你交换联系方式");
        contentList.put(CONNECT_READ, "对方已同意交换联系方式");
        contentList.put(CONNECT_AGREEMENT, "交换联系方式前请阅读《交换联系方式服务协议》");
        contentList.put(REFRESH, "聊天资料已更新");
        contentList.put(RISK, "请勿轻信转账、红包等要求，谨防受骗，查看详情");
        contentList.put(CALL_TIP, "你们的亲密度已可以视频通话");
        contentList.put(GUARD_INVITE, "邀请你成为TA的守护，守护期间");
        // Button titles exist only for the three kinds that map to the CONNECT row, whose holder
        // has a button.
        titleList.put(CONNECT_WRITE, "去填写");
        titleList.put(CONNECT_AGREE, "同意");
        titleList.put(CONNECT_READ, "去查看");
    }
}
