/*
 * Holds the text view of the tips-layout row for TIPS_RED; in IMNChatMsgType only the local TIP
 * kind maps here.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A highlighted tip. (layout chat_page_item_tips) */
public class IMNChatMsgHolderTipsBgRed extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderTipsBgRed(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
