// Hand-written view binding for res/layout/chatroom_include_room_top_layout.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Binds one ImageView and six TextViews under the root LinearLayout. All seven are required, and
 * the first absent one makes bind throw.
 */
public final class ChatroomIncludeRoomTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivRoomCover;
  @NonNull
  public final TextView tvRoomName;
  @NonNull
  public final TextView tvRoomId;
  @NonNull
  public final TextView tvOnlineNum;
  @NonNull
  public final TextView tvFollowRoom;
  @NonNull
  public final TextView tvRoomRank;
  @NonNull
  public final TextView tvExitRoom;

  /**
   * Six parameters share the TextView type. The call in bind must list them in this order, or
   * fields get the wrong views with no compile error.
   */
  private ChatroomIncludeRoomTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRoomCover, @NonNull TextView tvRoomName, @NonNull TextView tvRoomId, @NonNull TextView tvOnlineNum, @NonNull TextView tvFollowRoom, @NonNull TextView tvRoomRank, @NonNull TextView tvExitRoom) {
    this.rootView = rootView;
    this.ivRoomCover = ivRoomCover;
    this.tvRoomName = tvRoomName;
    this.tvRoomId = tvRoomId;
    this.tvOnlineNum = tvOnlineNum;
    this.tvFollowRoom = tvFollowRoom;
    this.tvRoomRank = tvRoomRank;
    this.tvExitRoom = tvExitRoom;
  }

  /**
   * Returns the LinearLayout type, narrower than ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomIncludeRoomTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomIncludeRoomTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root, not the parent. Attaching happens on
    // the next line only when both the flag and a parent are present.
    View root = inflater.inflate(R.layout.chatroom_include_room_top_layout, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomIncludeRoomTopLayoutBinding bind(@NonNull View view) {
    // Throws ClassCastException when bind is handed a view that is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    // The assignment casts the found view. If the view under ivRoomCover is some other class, bind
    // throws ClassCastException instead of returning.
    ImageView ivRoomCover = rootView.findViewById(R.id.ivRoomCover);
    if (ivRoomCover == null) throw missing(rootView, R.id.ivRoomCover);
    // The six TextView lookups run in field order. If several are absent, the exception names the
    // earliest one in this sequence.
    TextView tvRoomName = rootView.findViewById(R.id.tvRoomName);
    if (tvRoomName == null) throw missing(rootView, R.id.tvRoomName);
    TextView tvRoomId = rootView.findViewById(R.id.tvRoomId);
    if (tvRoomId == null) throw missing(rootView, R.id.tvRoomId);
    TextView tvOnlineNum = rootView.findViewById(R.id.tvOnlineNum);
    if (tvOnlineNum == null) throw missing(rootView, R.id.tvOnlineNum);
    TextView tvFollowRoom = rootView.findViewById(R.id.tvFollowRoom);
    if (tvFollowRoom == null) throw missing(rootView, R.id.tvFollowRoom);
    TextView tvRoomRank = rootView.findViewById(R.id.tvRoomRank);
    if (tvRoomRank == null) throw missing(rootView, R.id.tvRoomRank);
    TextView tvExitRoom = rootView.findViewById(R.id.tvExitRoom);
    if (tvExitRoom == null) throw missing(rootView, R.id.tvExitRoom);
    // All seven locals are non-null here, since each null led to a throw above.
    return new ChatroomIncludeRoomTopLayoutBinding(rootView, ivRoomCover, tvRoomName, tvRoomId, tvOnlineNum, tvFollowRoom, tvRoomRank, tvExitRoom);
  }

  /**
   * getResourceName turns the int id into its package:id/entry name for the message. It throws
   * Resources.NotFoundException if the id has no resource at all.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
