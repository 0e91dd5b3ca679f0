// Hand-written view binding for res/layout/chatroom_include_room_message_layout.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Binds one required RecyclerView beside the root. bind throws if that view is absent.
 */
public final class ChatroomIncludeRoomMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView rvChatMsg;

  private ChatroomIncludeRoomMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChatMsg) {
    this.rootView = rootView;
    this.rvChatMsg = rvChatMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomIncludeRoomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are not applied. The three-argument form
    // with the intended parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomIncludeRoomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatroom_include_room_message_layout, parent, false);
    // attachToParent has no effect when parent is null. The root is returned detached.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomIncludeRoomMessageLayoutBinding bind(@NonNull View view) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    // Searches the root's entire subtree and returns one match. The assignment throws
    // ClassCastException if that view is not a RecyclerView.
    RecyclerView rvChatMsg = rootView.findViewById(R.id.rvChatMsg);
    // An absent RecyclerView throws NullPointerException naming the id, instead of leaving
    // rvChatMsg null.
    if (rvChatMsg == null) throw missing(rootView, R.id.rvChatMsg);
    return new ChatroomIncludeRoomMessageLayoutBinding(rootView, rvChatMsg);
  }

  /**
   * The message uses getResourceName, so it shows the full package:id/entry name rather than the
   * raw integer id.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
