/*
 * Holds every view of a question row for the QUESTION view type: its icons, text, tip, options
 * list and diamond views. It is built from the question layout that
 * IMNChatMsgHolderAnsweredQuestion also uses.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** A question: its options to tap, or the question with its answer. (layout chat_page_item_question) */
public class IMNChatMsgHolderQuestionMsg extends IMNChatHolder {
    public View item_question_re;
    public View item_question_lin;
    public View item_question_tip_lin;
    public TextView chatPageContent;
    /**
     * The type is fully qualified because RecyclerView is not imported in this file.
     */
    public androidx.recyclerview.widget.RecyclerView item_question_list;
    public ImageView item_icon;
    public ImageView item_question_tip_icon;
    public TextView item_question;
    public TextView item_question_tip;
    public View diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderQuestionMsg(View itemView) {
        super(itemView);
        // The answered section, the asking section, the tip section and the diamond views are the
        // views this holder looks up with find; everything else goes through show.
        item_question_re = find(R.id.chatPageQuestionAnswered);
        item_question_lin = find(R.id.chatPageQuestionAsk);
        item_question_tip_lin = find(R.id.chatPageQuestionTip);
        chatPageContent = show(R.id.chatPageQuestionContent);
        item_question_list = show(R.id.chatPageQuestionList);
        item_icon = show(R.id.chatPageQuestionIcon);
        item_question_tip_icon = show(R.id.chatPageQuestionTipIcon);
        item_question = show(R.id.chatPageQuestionText);
        item_question_tip = show(R.id.chatPageQuestionTipText);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
    }
}
