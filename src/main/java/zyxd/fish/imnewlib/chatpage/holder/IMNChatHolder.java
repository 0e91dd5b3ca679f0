package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the chat's message list, finding its views in its layout. */
public abstract class IMNChatHolder extends RecyclerView.ViewHolder {
    protected IMNChatHolder(View itemView) {
        super(itemView);
    }

    protected <T extends View> T find(int id) {
        return itemView.findViewById(id);
    }

    /** Finds the view and shows it: the layouts keep the parts of other kinds hidden. */
    protected <T extends View> T show(int id) {
        T view = find(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }
}
