/*
 * Looks up, once, every view of the peer's profile card, which IMNChatLayoutManager builds for
 * CARD from its own card layout, and keeps them in public fields for whoever binds the row. Height
 * and profession each come with a separate line view, and the address with a parent view; the
 * dynamics get both a plain View and a LinearLayout.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** The peer's profile card at the top of the chat (layout chat_page_item_card). */
public class IMNChatMsgHolderCardInfoUiFour extends IMNChatHolder {
    public View infoCardParent;
    public TextView userAge;
    public LinearLayout suggestParent;
    public TextView suggest;
    public TextView title;
    public TextView chat_card_real_1;
    public TextView chat_card_real_2;
    public TextView chat_card_real_3;
    public TextView height;
    public View heightLine;
    public TextView profession;
    public View professionLine;
    public View infocard_address_lin;
    public TextView address;
    public View dynamicLl;
    public LinearLayout dynamicParent;

    public IMNChatMsgHolderCardInfoUiFour(View itemView) {
        super(itemView);
        infoCardParent = find(R.id.chatCardParent);
        userAge = find(R.id.chatCardAge);
        suggestParent = find(R.id.chatCardSuggestParent);
        suggest = find(R.id.chatCardSuggest);
        title = find(R.id.chatCardSuggestTitle);
        // The three real-name entries are three separate fields, not a list, so any code that
        // fills them names each one.
        chat_card_real_1 = find(R.id.chatCardReal1);
        chat_card_real_2 = find(R.id.chatCardReal2);
        chat_card_real_3 = find(R.id.chatCardReal3);
        height = find(R.id.chatCardHeight);
        heightLine = find(R.id.chatCardHeightLine);
        profession = find(R.id.chatCardProfession);
        professionLine = find(R.id.chatCardProfessionLine);
        infocard_address_lin = find(R.id.chatCardAddressParent);
        address = find(R.id.chatCardAddress);
        // dynamicLl is typed as a plain View, while dynamicParent is a LinearLayout, the one of
        // the two that child views can be added to.
        dynamicLl = find(R.id.chatCardDynamicParent);
        dynamicParent = find(R.id.chatCardDynamics);
    }
}
