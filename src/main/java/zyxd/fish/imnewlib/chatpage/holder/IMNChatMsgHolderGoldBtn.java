/*
 * Holds the tip text and the two buttons of the GOLD_BTN action row.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A tip with the free-coins and recharge buttons. (layout chat_page_item_action) */
public class IMNChatMsgHolderGoldBtn extends IMNChatHolder {
    public TextView chat_tip_text;
    public View chat_tip_btn;
    public View chat_tip_btn2;

    public IMNChatMsgHolderGoldBtn(View itemView) {
        super(itemView);
        chat_tip_text = show(R.id.chatPageActionText);
        chat_tip_btn = show(R.id.chatPageActionButton);
        // Right after this lookup, both buttons get fixed labels once per holder. The casts need
        // both ids to be TextViews in the action layout, or they throw ClassCastException.
        chat_tip_btn2 = show(R.id.chatPageActionButton2);
        ((TextView) chat_tip_btn).setText("领金币");
        ((TextView) chat_tip_btn2).setText("去充值");
    }
}
