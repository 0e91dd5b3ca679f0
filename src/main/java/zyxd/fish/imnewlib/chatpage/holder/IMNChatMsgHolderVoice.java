/*
 * Holds a voice bubble for VOICE_LEFT and VOICE_RIGHT: its length text, play icon, send state,
 * unread mark, transcription views and diamond views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A voice message: its length, play animation, unread dot and the SVIP text of it. */
public class IMNChatMsgHolderVoice extends IMNChatMsgBaseHolder {
    public TextView content;
    public ProgressBar sendStateProgress;
    public ImageView sendStateFailIcon;
    public View readStateView;
    public ImageView contentIcon;
    public View translateBt;
    public View translateRemindSVip;
    public TextView translateContent;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderVoice(View itemView, boolean self) {
        super(itemView, self);
        content = show(R.id.chatPageContent);
        sendStateProgress = find(R.id.chatPageSendProgress);
        sendStateFailIcon = find(R.id.chatPageSendFail);
        readStateView = find(R.id.chatPageReadState);
        contentIcon = show(R.id.chatPageVoiceIcon);
        translateBt = find(R.id.chatPageTranslate);
        translateRemindSVip = find(R.id.chatPageTranslateSVip);
        translateContent = find(R.id.chatPageTranslateContent);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
        // Only the peer's voice rows get the transcription button made visible. One's own rows
        // keep the visibility the bubble layout gives them. RecyclerView reuses a holder only
        // within its own view type, so this choice made at creation holds for the life of the row.
        if (!self) translateBt.setVisibility(View.VISIBLE);
    }
}
