// Hand-written view binding for res/layout/chatroom_dialog_chat_room_user_infor.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.daltavia.module_chatroom.widget.ChatRoomTitleBar;

/**
 * Gives typed access to a ChatRoomTitleBar and to the FrameLayout field UserListFragmentContainer.
 * That field's capitalised name matches its view id exactly.
 */
public final class ChatroomDialogChatRoomUserInforBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ChatRoomTitleBar titleBar;
  @NonNull
  public final FrameLayout UserListFragmentContainer;

  private ChatroomDialogChatRoomUserInforBinding(@NonNull LinearLayout rootView, @NonNull ChatRoomTitleBar titleBar, @NonNull FrameLayout UserListFragmentContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.UserListFragmentContainer = UserListFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogChatRoomUserInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogChatRoomUserInforBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching happens on the next line, and only when
    // attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.chatroom_dialog_chat_room_user_infor, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogChatRoomUserInforBinding bind(@NonNull View view) {
    // Any view passed in must be a LinearLayout, or this cast throws.
    LinearLayout rootView = (LinearLayout) view;
    ChatRoomTitleBar titleBar = rootView.findViewById(R.id.titleBar);
    if (titleBar == null) throw missing(rootView, R.id.titleBar);
    // The id keeps its leading capital. Renaming it in the layout means renaming
    // R.id.UserListFragmentContainer here too, or the build fails.
    FrameLayout UserListFragmentContainer = rootView.findViewById(R.id.UserListFragmentContainer);
    if (UserListFragmentContainer == null) throw missing(rootView, R.id.UserListFragmentContainer);
    return new ChatroomDialogChatRoomUserInforBinding(rootView, titleBar, UserListFragmentContainer);
  }

  /**
   * The message comes from getResourceName. An id unknown to these resources would raise
   * Resources.NotFoundException in place of this exception.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
