/*
 * Holds a fate-angel row for FATE_ANGEL: its head, icon, diamond icon, title, tip text and the
 * diamond income views. Like every action-row holder it inflates the shared chat_page_item_action
 * layout, and each such holder looks up only its own subset of that layout's ids.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A fate-angel message: the reward head, the tip with links and the income. (layout chat_page_item_action) */
public class IMNChatMsgHolderFateAngel extends IMNChatHolder {
    public View item_fate_lin;
    public ImageView item_fate_icon;
    public ImageView chatPageDiamond;
    public TextView content;
    public TextView chatPageTipsContent;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderFateAngel(View itemView) {
        super(itemView);
        item_fate_lin = show(R.id.chatPageActionHead);
        item_fate_icon = show(R.id.chatPageActionIcon);
        // This diamond icon is separate from diamondParent and diamondCount, which are looked up
        // with find below.
        chatPageDiamond = show(R.id.chatPageDiamondIcon);
        content = show(R.id.chatPageActionTitle);
        chatPageTipsContent = show(R.id.chatPageActionText);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
