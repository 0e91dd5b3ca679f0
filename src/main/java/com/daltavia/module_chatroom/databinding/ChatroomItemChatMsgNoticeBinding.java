// Hand-written view binding for res/layout/chatroom_item_chat_msg_notice.xml: binds exactly the views the code reads.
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
public final class ChatroomItemChatMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView chatRoomNoticeContent;

  private ChatroomItemChatMsgNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView chatRoomNoticeContent) {
    this.rootView = rootView;
    this.chatRoomNoticeContent = chatRoomNoticeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root. attachToParent is honoured only by the addView on
    // the next line, and only with a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_notice, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgNoticeBinding bind(@NonNull View view) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    // Searches the whole subtree. A view under this id that is not a TextView throws
    // ClassCastException on assignment.
    TextView chatRoomNoticeContent = rootView.findViewById(R.id.chatRoomNoticeContent);
    // When the id is absent, bind throws instead of returning a binding with a null field.
    if (chatRoomNoticeContent == null) throw missing(rootView, R.id.chatRoomNoticeContent);
    return new ChatroomItemChatMsgNoticeBinding(rootView, chatRoomNoticeContent);
  }

  /**
   * The message shows the id's full resource name from getResourceName, of the form
   * package:id/entry.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
