package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A silk bag; its last four characters open it. (layout chat_page_item_tips) */
public class IMNChatMsgSilkBagMsg extends IMNChatHolder {
    public TextView content;

    public IMNChatMsgSilkBagMsg(View itemView) {
        super(itemView);
        content = show(R.id.chatPageTipsContent);
        content.setText("送你一个升温锦囊，点击打开");
    }
}
