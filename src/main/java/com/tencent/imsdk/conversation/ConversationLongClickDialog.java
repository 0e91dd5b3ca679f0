/*
 * Builds a two-item vertical menu in code for a conversation row, where each item dismisses the
 * dialog and then runs its action. The read item marks the row's conversation read through
 * NewConversationTask and posts ConversationOperation(0, null) at once, without waiting for the
 * SDK. The delete item asks the SDK to delete the conversation and posts ConversationOperation(1,
 * entry) only from the success callback.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import zyxd.fish.live.event.ConversationOperation;

/** The long-press menu of a conversation row: mark it read, or delete it. */
public class ConversationLongClickDialog extends Dialog {
    public static final String READ = "标为已读";
    public static final String DELETE = "删除会话";

    public ConversationLongClickDialog(Activity activity, IMConversation entry) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.addView(item(activity, READ, () -> {
            ArrayList<Conversation> list = new ArrayList<>();
            list.add(entry.getConversation());
            NewConversationTask.getInstance().allRead(list, 0);
            EventBus.getDefault().post(new ConversationOperation(0, null));
        }));
        // On error nothing is posted, so the row stays in the list.
        menu.addView(item(activity, DELETE, () -> V2TIMManager.getConversationManager().deleteConversation(
                entry.getConversationKey().getConversationID(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new ConversationOperation(1, entry));
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                })));
        setContentView(menu);
    }

    /**
     * Text size 16 is in sp and the padding is in pixels, as the plain TextView setters take them.
     */
    private TextView item(Activity activity, String text, Runnable action) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(48, 32, 48, 32);
        view.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        return view;
    }
}
