/*
 * Holds the text view of the tips-layout row for REVOKE, which the local REVOKED kind maps to.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A revoked message. (layout chat_page_item_tips) */
public class IMNChatMsgHolderRevoke extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderRevoke(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
