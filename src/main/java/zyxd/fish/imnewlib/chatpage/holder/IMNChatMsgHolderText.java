/*
 * Holds a text bubble for TEXT_LEFT and TEXT_RIGHT: its text, send-state progress, failure icon
 * and diamond views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A text message. */
public class IMNChatMsgHolderText extends IMNChatMsgBaseHolder {
    public TextView content;
    public ProgressBar sendStateProgress;
    public ImageView sendStateFailIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderText(View itemView, boolean self) {
        super(itemView, self);
        content = show(R.id.chatPageContent);
        // IMNChatMsgType maps both the IM text kind and the local SEND_FAILED kind to these row
        // types, so both use this holder.
        sendStateProgress = find(R.id.chatPageSendProgress);
        sendStateFailIcon = find(R.id.chatPageSendFail);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
