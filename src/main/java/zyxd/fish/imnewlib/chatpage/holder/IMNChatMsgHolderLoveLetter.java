/*
 * Holds the background image, title, name and text of the LOVE_LETTER action row.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A love letter. (layout chat_page_item_action) */
public class IMNChatMsgHolderLoveLetter extends IMNChatHolder {
    public ImageView loveLetterBg;
    public TextView loveLetterTittle;
    public TextView loveLetterName;
    public TextView loveLetterContent;

    public IMNChatMsgHolderLoveLetter(View itemView) {
        super(itemView);
        loveLetterBg = show(R.id.chatPageActionImage);
        loveLetterTittle = show(R.id.chatPageActionTitle);
        loveLetterName = show(R.id.chatPageActionSubText);
        loveLetterContent = show(R.id.chatPageActionText);
        // The head section is passed to show but not kept in a field, the same as in
        // IMNChatMsgHolderTipsCallIntimacy.
        show(R.id.chatPageActionHead);
    }
}
