// Hand-written view binding for res/layout/chatroom_item_chat_msg_enter_room.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Binds five required views under the root: a FrameLayout with id cosUserGrade, an ImageView, and
 * three TextViews.
 */
public final class ChatroomItemChatMsgEnterRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final FrameLayout cosUserGrade;
  @NonNull
  public final ImageView ivUserGrade;
  @NonNull
  public final TextView tvUserGrade;
  @NonNull
  public final TextView chatRoomUserName;
  @NonNull
  public final TextView chatRoomContent;

  /**
   * Three parameters are TextViews. The call at the end of bind must keep this order, or
   * chatRoomUserName and chatRoomContent could be swapped without a compile error.
   */
  private ChatroomItemChatMsgEnterRoomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cosUserGrade, @NonNull ImageView ivUserGrade, @NonNull TextView tvUserGrade, @NonNull TextView chatRoomUserName, @NonNull TextView chatRoomContent) {
    this.rootView = rootView;
    this.cosUserGrade = cosUserGrade;
    this.ivUserGrade = ivUserGrade;
    this.tvUserGrade = tvUserGrade;
    this.chatRoomUserName = chatRoomUserName;
    this.chatRoomContent = chatRoomContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgEnterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container. A RecyclerView will assign its own params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgEnterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout params be built for it. false keeps inflate returning this
    // root, and attaching happens below only when requested with a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_enter_room, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgEnterRoomBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    // Looked up from the root's whole subtree. A view with this id but another class than
    // FrameLayout throws ClassCastException on assignment.
    FrameLayout cosUserGrade = rootView.findViewById(R.id.cosUserGrade);
    if (cosUserGrade == null) throw missing(rootView, R.id.cosUserGrade);
    ImageView ivUserGrade = rootView.findViewById(R.id.ivUserGrade);
    if (ivUserGrade == null) throw missing(rootView, R.id.ivUserGrade);
    TextView tvUserGrade = rootView.findViewById(R.id.tvUserGrade);
    if (tvUserGrade == null) throw missing(rootView, R.id.tvUserGrade);
    // The two content TextViews are checked last. If a grade view above is absent, these lookups
    // never run.
    TextView chatRoomUserName = rootView.findViewById(R.id.chatRoomUserName);
    if (chatRoomUserName == null) throw missing(rootView, R.id.chatRoomUserName);
    TextView chatRoomContent = rootView.findViewById(R.id.chatRoomContent);
    if (chatRoomContent == null) throw missing(rootView, R.id.chatRoomContent);
    // Every local is non-null here, since each null led to a throw above.
    return new ChatroomItemChatMsgEnterRoomBinding(rootView, cosUserGrade, ivUserGrade, tvUserGrade, chatRoomUserName, chatRoomContent);
  }

  /**
   * Returns the exception for bind to throw. The message names the id by its full package:id/entry
   * resource name.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
