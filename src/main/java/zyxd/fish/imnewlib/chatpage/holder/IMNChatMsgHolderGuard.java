/*
 * Holds the invitation text, the coin text, and the refuse and agree buttons of the GUARD action
 * row.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** An invitation to guard the peer: refuse or agree. (layout chat_page_item_action) */
public class IMNChatMsgHolderGuard extends IMNChatHolder {
    public TextView guardContent;
    public TextView guardCoins;
    public View guardCancel;
    public View guardSure;

    public IMNChatMsgHolderGuard(View itemView) {
        super(itemView);
        guardContent = show(R.id.chatPageActionText);
        guardCoins = show(R.id.chatPageActionSubText);
        guardCancel = show(R.id.chatPageActionButton2);
        // chatPageActionButton2 is refuse and chatPageActionButton is agree. Both are labelled
        // right after, so both must be TextViews.
        guardSure = show(R.id.chatPageActionButton);
        ((TextView) guardCancel).setText("拒绝");
        ((TextView) guardSure).setText("同意");
    }
}
