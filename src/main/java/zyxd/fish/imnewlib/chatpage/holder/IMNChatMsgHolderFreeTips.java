package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A tip that leads to recharging. (layout chat_page_item_tips) */
public class IMNChatMsgHolderFreeTips extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderFreeTips(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
