/*
 * Holds the single text view of the shared tips layout for the CUSTOM_TIP view type.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A server tip with links. (layout chat_page_item_tips) */
public class IMNChatMsgHolderCustomTip extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderCustomTip(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
