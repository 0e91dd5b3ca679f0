package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A step of exchanging contacts and its button. (layout chat_page_item_action) */
public class IMNChatMsgHolderConnect extends IMNChatHolder {
    public TextView connectContent;
    public TextView connectButton;

    public IMNChatMsgHolderConnect(View itemView) {
        super(itemView);
        connectContent = show(R.id.chatPageActionText);
        connectButton = show(R.id.chatPageActionButton);
    }
}
