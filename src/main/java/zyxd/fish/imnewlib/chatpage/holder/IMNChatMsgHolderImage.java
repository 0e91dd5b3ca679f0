/*
 * Holds a picture bubble's image and diamond views for IMAGE_LEFT and IMAGE_RIGHT; in
 * IMNChatMsgType only the IM image kind maps to these types.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A picture message. */
public class IMNChatMsgHolderImage extends IMNChatMsgBaseHolder {
    public ImageView contentIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderImage(View itemView, boolean self) {
        super(itemView, self);
        contentIcon = show(R.id.chatPageContentIcon);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
