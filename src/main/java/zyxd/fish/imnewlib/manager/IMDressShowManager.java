package zyxd.fish.imnewlib.manager;

import zyxd.fish.imnewlib.R;

/**
 * The chat's dress-up: avatar frames and bubbles. The server names them (headbox, qipao); this build
 * has only the guard frame and bubble and the plain bubbles.
 */
public class IMDressShowManager {
    private static final IMDressShowManager INSTANCE = new IMDressShowManager();

    public static IMDressShowManager getInstance() {
        return INSTANCE;
    }

    /** The avatar frame: the guard frame for a guarded chat, else none (0). */
    public int getIconCover(String headbox, int guardNum) {
        return guardNum > 0 ? R.drawable.chat_page_guard_frame : 0;
    }

    public int getMsgBgRight(String qipao, int guardNum) {
        return guardNum > 0 ? R.drawable.chat_page_bubble_guard : R.drawable.chat_page_bubble_right;
    }

    public int getMsgBgLeft(String qipao, int guardNum) {
        return guardNum > 0 ? R.drawable.chat_page_bubble_guard : R.drawable.chat_page_bubble_left;
    }
}
