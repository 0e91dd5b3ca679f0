package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A tip on a dark background. (layout chat_page_item_tips) */
public class IMNChatMsgHolderTipsBgBlack extends IMNChatHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderTipsBgBlack(View itemView) {
        super(itemView);
        tipsContent = show(R.id.chatPageTipsContent);
    }
}
