/*
 * Holds the parts of the peer's post for FRIEND_DYNAMIC: date, text, picture and its container. It
 * also keeps the action layout's root view, chatPageItemRoot, as itemParent.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** The peer's new post. (layout chat_page_item_action) */
public class IMNChatMsgHolderFriendDynamic extends IMNChatHolder {
    public View itemParent;
    public TextView dynamicDate;
    public TextView dynamicContent;
    public ImageView dynamicPic;
    public View dynamicParent;

    public IMNChatMsgHolderFriendDynamic(View itemView) {
        super(itemView);
        itemParent = show(R.id.chatPageItemRoot);
        dynamicDate = show(R.id.chatPageActionSubText);
        dynamicContent = show(R.id.chatPageActionText);
        dynamicPic = show(R.id.chatPageActionImage);
        dynamicParent = show(R.id.chatPageActionParent);
    }
}
