/*
 * Holds the text and icon of a call bubble, built for CALL_LEFT and CALL_RIGHT; self is true only
 * on the right side.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A call request or its outcome. */
public class IMNChatMsgHolderCall extends IMNChatMsgBaseHolder {
    public TextView content;
    public ImageView contentIcon;

    public IMNChatMsgHolderCall(View itemView, boolean self) {
        super(itemView, self);
        content = show(R.id.chatPageContent);
        contentIcon = show(R.id.chatPageVoiceIcon);
    }
}
