/*
 * Holds the text view of the tips-layout row for INTIMACY_RAISE, which the local
 * INTIMACY_RAISE_TYPE kind maps to.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** The intimacy reached a new level. (layout chat_page_item_tips) */
public class IMNChatMsgHolderIntimacyRaiseLv extends IMNChatHolder {
    public TextView intimacyLvContentTv;

    public IMNChatMsgHolderIntimacyRaiseLv(View itemView) {
        super(itemView);
        intimacyLvContentTv = show(R.id.chatPageTipsContent);
    }
}
