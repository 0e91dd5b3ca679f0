package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The empty row kept below the messages until the keyboard first opens; nothing is bound. */
public class IMNChatHalfScreenHolder extends RecyclerView.ViewHolder {
    public IMNChatHalfScreenHolder(View itemView) {
        super(itemView);
    }
}
