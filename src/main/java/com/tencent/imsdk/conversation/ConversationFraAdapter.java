/*
 * Binds each IMConversation to one tabs_item_conversation row, choosing how by the item's kind.
 * Every bind first calls ConversationLoader.toGoneView, which hides the optional views and drops
 * the long-press listener. It then hands the row to the matching ConversationAdapterManager
 * helpers, and only user rows get a click listener and a long-press menu. The system row's text
 * comes from SystemConversationManager rather than from the item, and the empty-background flag is
 * only stored here for callers to read back.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yzs.yl.R;

/** The conversation list's rows: the system row, the secretary row, then one row per user, bound by ConversationAdapterManager. */
public class ConversationFraAdapter extends BaseQuickAdapter<IMConversation, ConversationFraAdapter.VH> {
    /**
     * Only written by setShowEmptyBg and read by isShowEmptyBg; nothing in this adapter draws with
     * it.
     */
    private boolean showEmptyBg;

    public ConversationFraAdapter() {
        super(R.layout.tabs_item_conversation);
    }

    /** Where the system row sits. */
    public int getSystemPosition() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getKind() == IMConversation.KIND_SYSTEM) return i;
        }
        // With no system row this returns 0, the same as when the system row is first, so callers
        // cannot tell the two cases apart.
        return 0;
    }

    /** The list shows its empty background. */
    public void setShowEmptyBg(boolean show) {
        showEmptyBg = show;
    }

    public boolean isShowEmptyBg() {
        return showEmptyBg;
    }

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds VH itself from the same layout given to the constructor, so the typed view fields
        // are looked up once, when the row is created.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_item_conversation, parent, false));
    }

    @Override
    protected void convert(@NonNull VH holder, IMConversation item) {
        // Rows are reused, so this reset must run before any branch; without it a system or
        // secretary row could keep a badge, a tag or the long-press listener left by a user row.
        ConversationLoader.getInstance().toGoneView(holder);
        switch (item.getKind()) {
            case IMConversation.KIND_SYSTEM:
                ConversationAdapterManager.loadSystemMsg(holder, item);
                // Written after loadSystemMsg, so the saved last text wins over any text that call
                // set; it is an empty string until SystemConversationManager.update has run.
                holder.msgContent.setText(SystemConversationManager.getInstance().getLastContent());
                ConversationAdapterManager.setMsgContentTime(holder, item);
                break;
            case IMConversation.KIND_SECRETARY:
                ConversationAdapterManager.loadSecretaryMsg(holder, item);
                break;
            default:
                holder.officialIcon.setVisibility(View.GONE);
                ConversationAdapterManager.loadNickName(holder, item);
                ConversationAdapterManager.loadContent(holder, item, holder.getBindingAdapterPosition());
                ConversationAdapterManager.setMsgContentTime(holder, item);
                ConversationAdapterManager.hasChat(holder, item);
                ConversationAdapterManager.loadIcon(getContext(), holder, item);
                ConversationAdapterManager.setUnreadState(holder, item);
                // A context that is not an Activity, such as a wrapped one, passes null on to
                // setClickListener.
                Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
                ConversationAdapterManager.setClickListener(activity, holder, item);
                // Returning true consumes the long press, so no click follows it.
                holder.msg_item2.setOnLongClickListener(v -> {
                    ConversationAdapterManager.showLongClickDialog(item);
                    return true;
                });
        }
    }

    /** The views of a row. */
    public static class VH extends BaseViewHolder {
        public final View containerView;
        public final View msg_item2;
        public final TextView nickName;
        public final TextView msgContent;
        public final TextView msgTime;
        public final View unReadView;
        public final TextView unReadCount;
        public final ImageView icon;
        public final View iconCover;
        public final View officialIcon;
        public final View chatTag;
        public final View chatHideTag;
        public final ImageView chat_user_vip;
        public final ImageView tv_icon;
        public final View chatPageMsgSendStateFail;
        public final View chat_item_intimacy_lin;
        public final TextView chat_item_intimacy_text;

        public VH(@NonNull View view) {
            super(view);
            containerView = view;
            msg_item2 = view.findViewById(R.id.msg_item2);
            nickName = view.findViewById(R.id.nickName);
            msgContent = view.findViewById(R.id.msgContent);
            msgTime = view.findViewById(R.id.msgTime);
            unReadView = view.findViewById(R.id.unReadView);
            unReadCount = view.findViewById(R.id.unReadCount);
            icon = view.findViewById(R.id.icon);
            iconCover = view.findViewById(R.id.iconCover);
            officialIcon = view.findViewById(R.id.officialIcon);
            chatTag = view.findViewById(R.id.chatTag);
            chatHideTag = view.findViewById(R.id.chatHideTag);
            chat_user_vip = view.findViewById(R.id.chat_user_vip);
            tv_icon = view.findViewById(R.id.tv_icon);
            chatPageMsgSendStateFail = view.findViewById(R.id.chatPageMsgSendStateFail);
            chat_item_intimacy_lin = view.findViewById(R.id.chat_item_intimacy_lin);
            chat_item_intimacy_text = view.findViewById(R.id.chat_item_intimacy_text);
        }
    }
}
