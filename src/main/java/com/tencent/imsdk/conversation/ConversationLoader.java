package com.tencent.imsdk.conversation;

import android.view.View;

/** Resets a reused row. */
public class ConversationLoader {
    private static final ConversationLoader INSTANCE = new ConversationLoader();

    public static ConversationLoader getInstance() {
        return INSTANCE;
    }

    /** Hides the views only some rows show: badges, tags, the fail mark and the intimacy. */
    public void toGoneView(ConversationFraAdapter.VH holder) {
        holder.iconCover.setVisibility(View.GONE);
        holder.chatTag.setVisibility(View.GONE);
        holder.chatHideTag.setVisibility(View.GONE);
        holder.chat_user_vip.setVisibility(View.GONE);
        holder.tv_icon.setVisibility(View.GONE);
        holder.chatPageMsgSendStateFail.setVisibility(View.GONE);
        holder.chat_item_intimacy_lin.setVisibility(View.GONE);
        holder.msg_item2.setOnLongClickListener(null);
    }
}
