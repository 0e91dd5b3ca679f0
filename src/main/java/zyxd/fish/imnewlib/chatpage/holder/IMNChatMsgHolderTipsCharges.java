package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** The server's tip about the chat's charges. (layout chat_page_item_tips) */
public class IMNChatMsgHolderTipsCharges extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderTipsCharges(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
