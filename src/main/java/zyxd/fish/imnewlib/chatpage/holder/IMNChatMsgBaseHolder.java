package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;

import zyxd.fish.imnewlib.R;

/**
 * A row with the sender's avatar and a bubble (layout chat_page_item_bubble); a sent message's row
 * is mirrored to the right. Each kind shows the parts of the bubble it fills.
 */
public abstract class IMNChatMsgBaseHolder extends IMNChatHolder {
    public ImageView icon;
    public View intimacyIcon;
    public ImageView iconCoverVip;
    public ImageView iconCoverSVip;
    public View contentBg;
    public View itemParent;

    protected IMNChatMsgBaseHolder(View itemView, boolean self) {
        super(itemView);
        itemView.setLayoutDirection(self ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        icon = find(R.id.chatPageIcon);
        intimacyIcon = find(R.id.chatPageIntimacyIcon);
        iconCoverVip = find(R.id.chatPageIconCoverVip);
        iconCoverSVip = find(R.id.chatPageIconCoverSVip);
        contentBg = find(R.id.chatPageContentBg);
        itemParent = find(R.id.chatPageItemParent);
    }
}
