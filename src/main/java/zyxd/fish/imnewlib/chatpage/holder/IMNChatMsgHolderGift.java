/*
 * Holds a gift bubble, built for GIFT_LEFT and GIFT_RIGHT: its name, price, icon and diamond
 * views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A gift message. */
public class IMNChatMsgHolderGift extends IMNChatMsgBaseHolder {
    public TextView giftName;
    public TextView giftPrice;
    public ImageView giftIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderGift(View itemView, boolean self) {
        super(itemView, self);
        giftName = show(R.id.chatPageGiftName);
        giftPrice = show(R.id.chatPageGiftPrice);
        // The gift icon reuses chatPageContentIcon, the id that the image and GIF holders use for
        // their picture.
        giftIcon = show(R.id.chatPageContentIcon);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
