/*
 * Turns a view type into a new RecyclerView holder; IMNChatMsgType's maps are what turn a message
 * kind into one of these types. All bubble types share one bubble layout and pass a self flag for
 * the sender's side. Tip types share the tips layout and action types share the action layout,
 * while the card and both question types have their own layouts. Any type with no case falls to
 * the default holder.
 */
package zyxd.fish.imnewlib.chatpage.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.*;

/** Builds the row of each view type of the chat's message list (the types IMNChatMsgType maps kinds to). */
public class IMNChatLayoutManager {
    /**
     * Bubble types come in pairs from 1 to GIF_RIGHT, odd for the peer and even for oneself, and
     * get derives self from that parity. A new bubble pair must keep this pattern and stay at or
     * below GIF_RIGHT, or the self rule must change with it.
     */
    public static final int TEXT_LEFT = 1, TEXT_RIGHT = 2, VOICE_LEFT = 3, VOICE_RIGHT = 4, IMAGE_LEFT = 5, IMAGE_RIGHT = 6,
            CALL_LEFT = 7, CALL_RIGHT = 8, CALL_TIME_LEFT = 9, CALL_TIME_RIGHT = 10, GIFT_LEFT = 11, GIFT_RIGHT = 12,
            GIF_LEFT = 13, GIF_RIGHT = 14;
    /**
     * Every single-row type is above GIF_RIGHT, so self is always false for it. The unused values
     * 15 to 19, like HALF_SCREEN, have no case and fall to the default.
     */
    public static final int CARD = 20, REVOKE = 21, TIPS_BLACK = 22, TIPS_RED = 23, TIPS_CHARGES = 24, FREE_TIPS = 25,
            CUSTOM_TIP = 26, INTIMACY_RAISE = 27, SILK_BAG = 28, HALF_SCREEN = 29, CALL_INTIMACY = 30, CONNECT = 31,
            GUARD = 32, LOVE_LETTER = 33, FRIEND_DYNAMIC = 34, CALL_BTN = 35, GOLD_BTN = 36, FATE_ANGEL = 37,
            QUESTION = 38, QUESTION2 = 39;

    /**
     * Each call inflates a fresh view and builds a fresh holder. Set-up done in a holder's
     * constructor, such as fixed button labels, therefore runs once per created row.
     */
    public static RecyclerView.ViewHolder get(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // For example, VOICE_RIGHT 4 is at most 14 and even, so self is true; VOICE_LEFT 3 is odd,
        // so false. CARD 20 is even but above 14, so false, and its holder takes no flag anyway.
        boolean self = viewType <= GIF_RIGHT && viewType % 2 == 0;
        switch (viewType) {
            case TEXT_LEFT:
            case TEXT_RIGHT:
                return new IMNChatMsgHolderText(bubble(inflater, parent), self);
            case VOICE_LEFT:
            case VOICE_RIGHT:
                return new IMNChatMsgHolderVoice(bubble(inflater, parent), self);
            case IMAGE_LEFT:
            case IMAGE_RIGHT:
                return new IMNChatMsgHolderImage(bubble(inflater, parent), self);
            case CALL_LEFT:
            case CALL_RIGHT:
                return new IMNChatMsgHolderCall(bubble(inflater, parent), self);
            case CALL_TIME_LEFT:
            case CALL_TIME_RIGHT:
                return new IMNChatMsgHolderCallTime(bubble(inflater, parent), self);
            case GIFT_LEFT:
            case GIFT_RIGHT:
                return new IMNChatMsgHolderGift(bubble(inflater, parent), self);
            case GIF_LEFT:
            case GIF_RIGHT:
                return new IMNChatMsgHolderGIFImage(bubble(inflater, parent), self);
            case CARD:
                return new IMNChatMsgHolderCardInfoUiFour(inflate(inflater, parent, R.layout.chat_page_item_card));
            case REVOKE:
                return new IMNChatMsgHolderRevoke(tips(inflater, parent));
            case TIPS_BLACK:
                return new IMNChatMsgHolderTipsBgBlack(tips(inflater, parent));
            case TIPS_RED:
                return new IMNChatMsgHolderTipsBgRed(tips(inflater, parent));
            case TIPS_CHARGES:
                return new IMNChatMsgHolderTipsCharges(tips(inflater, parent));
            case FREE_TIPS:
                return new IMNChatMsgHolderFreeTips(tips(inflater, parent));
            case CUSTOM_TIP:
                return new IMNChatMsgHolderCustomTip(tips(inflater, parent));
            case INTIMACY_RAISE:
                return new IMNChatMsgHolderIntimacyRaiseLv(tips(inflater, parent));
            case SILK_BAG:
                return new IMNChatMsgSilkBagMsg(tips(inflater, parent));
            case CALL_INTIMACY:
                return new IMNChatMsgHolderTipsCallIntimacy(action(inflater, parent));
            case CONNECT:
                return new IMNChatMsgHolderConnect(action(inflater, parent));
            case GUARD:
                return new IMNChatMsgHolderGuard(action(inflater, parent));
            case LOVE_LETTER:
                return new IMNChatMsgHolderLoveLetter(action(inflater, parent));
            case FRIEND_DYNAMIC:
                return new IMNChatMsgHolderFriendDynamic(action(inflater, parent));
            case CALL_BTN:
                return new IMNChatMsgHolderCallBtn(action(inflater, parent));
            case GOLD_BTN:
                return new IMNChatMsgHolderGoldBtn(action(inflater, parent));
            case FATE_ANGEL:
                return new IMNChatMsgHolderFateAngel(action(inflater, parent));
            case QUESTION:
                // QUESTION and QUESTION2 inflate the same question layout; the two holders differ
                // only in which of its views they look up.
                return new IMNChatMsgHolderQuestionMsg(inflate(inflater, parent, R.layout.chat_page_item_question));
            case QUESTION2:
                return new IMNChatMsgHolderAnsweredQuestion(inflate(inflater, parent, R.layout.chat_page_item_question));
            default:
                // The half-screen row, and messages of kinds this page does not show, take no room.
                View empty = new View(parent.getContext());
                // Full width and zero height give a row that takes no space but still has the
                // RecyclerView layout params it expects.
                empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new IMNChatHalfScreenHolder(empty);
        }
    }

    private static View inflate(LayoutInflater inflater, ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView adds the row itself and throws if the child
        // already has a parent. The parent is passed so that the layout's root params are resolved
        // against it.
        return inflater.inflate(layout, parent, false);
    }

    private static View bubble(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, R.layout.chat_page_item_bubble);
    }

    private static View tips(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, R.layout.chat_page_item_tips);
    }

    private static View action(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, R.layout.chat_page_item_action);
    }
}
