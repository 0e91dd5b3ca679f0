package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** The intimacy allows a video call: title, text and the call button. (layout chat_page_item_action) */
public class IMNChatMsgHolderTipsCallIntimacy extends IMNChatHolder {
    public TextView tipsTitle;
    public TextView tipsContent;
    public View tipsCall;

    public IMNChatMsgHolderTipsCallIntimacy(View itemView) {
        super(itemView);
        tipsTitle = show(R.id.chatPageActionTitle);
        tipsContent = show(R.id.chatPageActionText);
        tipsCall = show(R.id.chatPageActionButton);
        show(R.id.chatPageActionHead);
        ((TextView) tipsCall).setText("视频通话");
    }
}
