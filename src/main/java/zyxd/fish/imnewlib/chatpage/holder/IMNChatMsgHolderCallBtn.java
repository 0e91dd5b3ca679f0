/*
 * Holds the tip text and the button of the action row for the CALL_BTN view type.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A tip with a video-call or gift button. (layout chat_page_item_action) */
public class IMNChatMsgHolderCallBtn extends IMNChatHolder {
    public TextView chat_tip_text;
    public View chat_tip_btn;
    public TextView chat_tip_btn_text;

    public IMNChatMsgHolderCallBtn(View itemView) {
        super(itemView);
        chat_tip_text = show(R.id.chatPageActionText);
        chat_tip_btn = show(R.id.chatPageActionButton);
        // This is the same view as chat_tip_btn: both fields point at chatPageActionButton, so
        // text set through either one shows on that button.
        chat_tip_btn_text = show(R.id.chatPageActionButton);
    }
}
