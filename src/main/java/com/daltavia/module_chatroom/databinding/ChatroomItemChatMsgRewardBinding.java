// Hand-written view binding for res/layout/chatroom_item_chat_msg_reward.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Binds one required TextView under the root LinearLayout.
 */
public final class ChatroomItemChatMsgRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView chatRoomRewardContent;

  private ChatroomItemChatMsgRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView chatRoomRewardContent) {
    this.rootView = rootView;
    this.chatRoomRewardContent = chatRoomRewardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the XML root's layout_ attributes are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root. The addView below attaches it
    // only when a parent is given and attaching was asked for.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_reward, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgRewardBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view passed in is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    // Walks the root's subtree for the id. A match that is not a TextView throws
    // ClassCastException on assignment.
    TextView chatRoomRewardContent = rootView.findViewById(R.id.chatRoomRewardContent);
    // An absent id throws NullPointerException here rather than leaving the field null.
    if (chatRoomRewardContent == null) throw missing(rootView, R.id.chatRoomRewardContent);
    return new ChatroomItemChatMsgRewardBinding(rootView, chatRoomRewardContent);
  }

  /**
   * Built here and thrown by bind. The message carries the package:id/entry name that
   * getResourceName returns.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
