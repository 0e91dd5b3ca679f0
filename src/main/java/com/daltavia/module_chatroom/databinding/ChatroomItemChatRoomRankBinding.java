// Hand-written view binding for res/layout/chatroom_item_chat_room_rank.xml: binds exactly the views the code reads.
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
 * Binds a ranking row with eight child views under a LinearLayout root. These have the same ids
 * and types as the first eight fields of ChatroomItemChatRoomFullRankBinding, without
 * tvMyOnlineCount and svgaRoomLive.
 */
public final class ChatroomItemChatRoomRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvIndex;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final ImageView ivUserIdentity;
  @NonNull
  public final FrameLayout cosUserGrade;
  @NonNull
  public final ImageView ivUserGrade;
  @NonNull
  public final TextView tvUserGrade;
  @NonNull
  public final TextView tvTotalContribution;

  /**
   * Private, so the nine references can only come from bind, after each child has been checked for
   * null.
   */
  private ChatroomItemChatRoomRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivUserIdentity, @NonNull FrameLayout cosUserGrade, @NonNull ImageView ivUserGrade, @NonNull TextView tvUserGrade, @NonNull TextView tvTotalContribution) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivUserIdentity = ivUserIdentity;
    this.cosUserGrade = cosUserGrade;
    this.ivUserGrade = ivUserGrade;
    this.tvUserGrade = tvUserGrade;
    this.tvTotalContribution = tvTotalContribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded. Only parent.addView on the next line attaches, and only
    // when a parent was given.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_rank, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomRankBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout fails here with ClassCastException instead of the
    // missing-view exception.
    LinearLayout rootView = (LinearLayout) view;
    TextView tvIndex = rootView.findViewById(R.id.tvIndex);
    if (tvIndex == null) throw missing(rootView, R.id.tvIndex);
    ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    if (ivAvatar == null) throw missing(rootView, R.id.ivAvatar);
    TextView tvName = rootView.findViewById(R.id.tvName);
    if (tvName == null) throw missing(rootView, R.id.tvName);
    ImageView ivUserIdentity = rootView.findViewById(R.id.ivUserIdentity);
    if (ivUserIdentity == null) throw missing(rootView, R.id.ivUserIdentity);
    // cosUserGrade must be a FrameLayout and ivUserGrade an ImageView. A type mismatch throws
    // ClassCastException at the assignment, before the null check runs.
    FrameLayout cosUserGrade = rootView.findViewById(R.id.cosUserGrade);
    if (cosUserGrade == null) throw missing(rootView, R.id.cosUserGrade);
    ImageView ivUserGrade = rootView.findViewById(R.id.ivUserGrade);
    if (ivUserGrade == null) throw missing(rootView, R.id.ivUserGrade);
    TextView tvUserGrade = rootView.findViewById(R.id.tvUserGrade);
    if (tvUserGrade == null) throw missing(rootView, R.id.tvUserGrade);
    TextView tvTotalContribution = rootView.findViewById(R.id.tvTotalContribution);
    // This is the last check, so reaching the constructor means all eight lookups found a view.
    if (tvTotalContribution == null) throw missing(rootView, R.id.tvTotalContribution);
    return new ChatroomItemChatRoomRankBinding(rootView, tvIndex, ivAvatar, tvName, ivUserIdentity, cosUserGrade, ivUserGrade, tvUserGrade, tvTotalContribution);
  }

  /**
   * The returned exception carries the id's resource name, so the message reads "Missing required
   * view with ID:" followed by the package, type and entry name.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
