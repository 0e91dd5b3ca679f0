// Hand-written view binding for res/layout/chatroom_activity_chat_room.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.daltavia.widget.statusview.PageStatusView;

/**
 * One instance per inflated layout. The private constructor is reached only through bind, so every
 * field is non-null once an object exists.
 */
public final class ChatroomActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView ivRoomBg;
  @NonNull
  public final FrameLayout chatRoomFragmentContainer;
  @NonNull
  public final PageStatusView pageStatusView;

  private ChatroomActivityChatRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRoomBg, @NonNull FrameLayout chatRoomFragmentContainer, @NonNull PageStatusView pageStatusView) {
    this.rootView = rootView;
    this.ivRoomBg = ivRoomBg;
    this.chatRoomFragmentContainer = chatRoomFragmentContainer;
    this.pageStatusView = pageStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it.
    // attachToRoot stays false so the call returns the layout root rather than the parent, and the
    // next line adds the root by hand when asked. A true attachToParent with a null parent
    // attaches nothing and raises no error.
    View root = inflater.inflate(R.layout.chatroom_activity_chat_room, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomActivityChatRoomBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view passed in is a FrameLayout, as the root of this
    // layout is.
    FrameLayout rootView = (FrameLayout) view;
    // findViewById checks the view itself, then its descendants. The checks run in field order and
    // the first absent id throws, so only one missing view is ever reported.
    ImageView ivRoomBg = rootView.findViewById(R.id.ivRoomBg);
    if (ivRoomBg == null) throw missing(rootView, R.id.ivRoomBg);
    FrameLayout chatRoomFragmentContainer = rootView.findViewById(R.id.chatRoomFragmentContainer);
    if (chatRoomFragmentContainer == null) throw missing(rootView, R.id.chatRoomFragmentContainer);
    PageStatusView pageStatusView = rootView.findViewById(R.id.pageStatusView);
    if (pageStatusView == null) throw missing(rootView, R.id.pageStatusView);
    return new ChatroomActivityChatRoomBinding(rootView, ivRoomBg, chatRoomFragmentContainer, pageStatusView);
  }

  /**
   * Returned rather than thrown, so each call site can read throw missing(...). getResourceName
   * renders the id as package:type/name, and it throws Resources.NotFoundException for an id these
   * resources lack.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
