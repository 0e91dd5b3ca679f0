/*
 * Holds a finished call's bubble: its text, icon and diamond views, for CALL_TIME_LEFT and
 * CALL_TIME_RIGHT.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A finished call and its length. */
public class IMNChatMsgHolderCallTime extends IMNChatMsgBaseHolder {
    public TextView content;
    public ImageView contentIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderCallTime(View itemView, boolean self) {
        super(itemView, self);
        content = show(R.id.chatPageContent);
        contentIcon = show(R.id.chatPageVoiceIcon);
        // As in the other bubble holders that carry a diamond count, these two views go through
        // find rather than show.
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
