// Hand-written view binding for res/layout/chatroom_item_chat_room_room_list.xml: binds exactly the views the code reads.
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
 * Binds a room-list row: the LinearLayout root plus nine children, two of which are containers
 * (llHeatValue, a LinearLayout, and cosRoomGrade, a FrameLayout). Lookups search the whole
 * subtree, so the nesting depth of each view does not matter.
 */
public final class ChatroomItemChatRoomRoomListBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivRoomCover;
  @NonNull
  public final TextView tvRoomTitle;
  @NonNull
  public final ImageView ivUserAvatar;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final LinearLayout llHeatValue;
  @NonNull
  public final TextView tvHeatValue;
  @NonNull
  public final FrameLayout cosRoomGrade;
  @NonNull
  public final ImageView ivRoomGrade;
  @NonNull
  public final TextView tvRoomGrade;

  /**
   * Stores the references in the order bind found them. Several neighbouring parameters share a
   * type, so a swapped argument would still compile and bind the wrong view.
   */
  private ChatroomItemChatRoomRoomListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRoomCover, @NonNull TextView tvRoomTitle, @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull LinearLayout llHeatValue, @NonNull TextView tvHeatValue, @NonNull FrameLayout cosRoomGrade, @NonNull ImageView ivRoomGrade, @NonNull TextView tvRoomGrade) {
    this.rootView = rootView;
    this.ivRoomCover = ivRoomCover;
    this.tvRoomTitle = tvRoomTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.llHeatValue = llHeatValue;
    this.tvHeatValue = tvHeatValue;
    this.cosRoomGrade = cosRoomGrade;
    this.ivRoomGrade = ivRoomGrade;
    this.tvRoomGrade = tvRoomGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_room_list, parent, false);
    // Because addView runs only when a parent exists, a true flag with a null parent returns an
    // unattached view without error.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding bind(@NonNull View view) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    ImageView ivRoomCover = rootView.findViewById(R.id.ivRoomCover);
    if (ivRoomCover == null) throw missing(rootView, R.id.ivRoomCover);
    TextView tvRoomTitle = rootView.findViewById(R.id.tvRoomTitle);
    if (tvRoomTitle == null) throw missing(rootView, R.id.tvRoomTitle);
    ImageView ivUserAvatar = rootView.findViewById(R.id.ivUserAvatar);
    if (ivUserAvatar == null) throw missing(rootView, R.id.ivUserAvatar);
    TextView tvUserName = rootView.findViewById(R.id.tvUserName);
    if (tvUserName == null) throw missing(rootView, R.id.tvUserName);
    // findViewById returns the first depth-first match, so llHeatValue and tvHeatValue are each
    // found on their own, whether or not one contains the other.
    LinearLayout llHeatValue = rootView.findViewById(R.id.llHeatValue);
    if (llHeatValue == null) throw missing(rootView, R.id.llHeatValue);
    TextView tvHeatValue = rootView.findViewById(R.id.tvHeatValue);
    if (tvHeatValue == null) throw missing(rootView, R.id.tvHeatValue);
    FrameLayout cosRoomGrade = rootView.findViewById(R.id.cosRoomGrade);
    if (cosRoomGrade == null) throw missing(rootView, R.id.cosRoomGrade);
    ImageView ivRoomGrade = rootView.findViewById(R.id.ivRoomGrade);
    if (ivRoomGrade == null) throw missing(rootView, R.id.ivRoomGrade);
    TextView tvRoomGrade = rootView.findViewById(R.id.tvRoomGrade);
    // The ninth and last check; a missing id earlier in the list has already thrown.
    if (tvRoomGrade == null) throw missing(rootView, R.id.tvRoomGrade);
    return new ChatroomItemChatRoomRoomListBinding(rootView, ivRoomCover, tvRoomTitle, ivUserAvatar, tvUserName, llHeatValue, tvHeatValue, cosRoomGrade, ivRoomGrade, tvRoomGrade);
  }

  /**
   * Returns rather than throws the exception, so each null branch in bind ends in an explicit
   * throw.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
