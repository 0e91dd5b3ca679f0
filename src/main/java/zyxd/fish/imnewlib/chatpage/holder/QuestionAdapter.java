/*
 * Lists a question's answer options, one item layout per option, and greys all of them when the
 * adapter is created with localCustomInt 1.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.R;

/** A question's answer options; once answered (localCustomInt 1) they are greyed. */
public class QuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int localCustomInt;

    public QuestionAdapter(int layoutResId, List<String> answerOptions, int localCustomInt) {
        // A null list becomes an empty one, and any other list is copied, so later changes to the
        // caller's list do not reach the adapter.
        super(layoutResId, answerOptions == null ? new ArrayList<>() : new ArrayList<>(answerOptions));
        this.localCustomInt = localCustomInt;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView text = holder.getView(R.id.item_answer_text);
        text.setText(item);
        // localCustomInt is fixed for each adapter, so every row gets the same look. No else
        // branch is needed to undo the grey on a reused row, and any value other than 1 keeps the
        // layout's own colour and background.
        if (localCustomInt == 1) {
            text.setTextColor(Color.parseColor("#D1D1D1"));
            text.setBackgroundResource(R.drawable.bg_answer3);
        }
    }
}
