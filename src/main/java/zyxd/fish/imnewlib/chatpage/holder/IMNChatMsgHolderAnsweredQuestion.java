/*
 * Looks up, once per row, the views of an answered question: icons, question title and text, the
 * answer and its tip section, and the diamond count. It is built from the same question layout as
 * IMNChatMsgHolderQuestionMsg, for the QUESTION2 view type.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zyxd.fish.imnewlib.R;

/** An answered question: the question and the sender's answer. (layout chat_page_item_question) */
public class IMNChatMsgHolderAnsweredQuestion extends IMNChatHolder {
    public ImageView item_icon;
    public ImageView item_question_icon;
    public ImageView item_answer_icon;
    public TextView item_question_title;
    public TextView item_question;
    public TextView item_answer;
    public View item_answer_lin;
    public View diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderAnsweredQuestion(View itemView) {
        super(itemView);
        item_icon = show(R.id.chatPageQuestionIcon);
        item_question_icon = show(R.id.chatPageQuestionPic);
        item_answer_icon = show(R.id.chatPageQuestionTipIcon);
        item_question_title = show(R.id.chatPageQuestionContent);
        item_question = show(R.id.chatPageQuestionText);
        item_answer = show(R.id.chatPageQuestionTipText);
        item_answer_lin = find(R.id.chatPageQuestionTip);
        diamondParent = find(R.id.chatPageDiamondParent);
        diamondCount = find(R.id.chatPageDiamondCount);
        // Both sections are passed to show only for its effect. Their views are not kept in
        // fields, so nothing later can reach them through this holder.
        show(R.id.chatPageQuestionAnswered);
        show(R.id.chatPageQuestionAsk);
    }
}
