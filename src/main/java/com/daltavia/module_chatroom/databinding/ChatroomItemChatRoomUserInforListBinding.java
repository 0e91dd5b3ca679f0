// Hand-written view binding for res/layout/chatroom_item_chat_room_user_infor_list.xml: binds exactly the views the code reads.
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
 * Binds a user-list row with eleven child views under a LinearLayout root. btnOperate is typed
 * TextView, so any TextView subclass placed under that id in the layout passes the cast.
 */
public final class ChatroomItemChatRoomUserInforListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * All eleven public fields are final and non-null once bind has returned, and none can be
   * reassigned to another view.
   */
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final ImageView ivIsRoomOwner;
  /**
   * The field name ivIsMannager matches the resource id R.id.ivIsMannager exactly, so renaming one
   * without the other breaks the lookup.
   */
  @NonNull
  public final ImageView ivIsMannager;
  @NonNull
  public final FrameLayout cosGrade;
  @NonNull
  public final ImageView ivUserGrade;
  @NonNull
  public final TextView tvUserGrade;
  @NonNull
  public final TextView tvVisitTime;
  @NonNull
  public final TextView tvContribute;
  @NonNull
  public final TextView tvContributeNumber;
  @NonNull
  public final TextView btnOperate;

  /**
   * Takes eleven parameters after the root, with runs of the same type. A misordered argument
   * would compile and bind the wrong view, so the order must follow the field list.
   */
  private ChatroomItemChatRoomUserInforListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivIsRoomOwner, @NonNull ImageView ivIsMannager, @NonNull FrameLayout cosGrade, @NonNull ImageView ivUserGrade, @NonNull TextView tvUserGrade, @NonNull TextView tvVisitTime, @NonNull TextView tvContribute, @NonNull TextView tvContributeNumber, @NonNull TextView btnOperate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivIsRoomOwner = ivIsRoomOwner;
    this.ivIsMannager = ivIsMannager;
    this.cosGrade = cosGrade;
    this.ivUserGrade = ivUserGrade;
    this.tvUserGrade = tvUserGrade;
    this.tvVisitTime = tvVisitTime;
    this.tvContribute = tvContribute;
    this.tvContributeNumber = tvContributeNumber;
    this.btnOperate = btnOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing false makes inflate return the inflated root
    // itself; with true it would return the parent, and bind would then cast the parent.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_user_infor_list, parent, false);
    // A null parent skips the attach even when the flag is true.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding bind(@NonNull View view) {
    // Works on any view whose concrete type is LinearLayout. Anything else throws
    // ClassCastException before the first lookup.
    LinearLayout rootView = (LinearLayout) view;
    ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    if (ivAvatar == null) throw missing(rootView, R.id.ivAvatar);
    TextView tvName = rootView.findViewById(R.id.tvName);
    if (tvName == null) throw missing(rootView, R.id.tvName);
    ImageView ivIsRoomOwner = rootView.findViewById(R.id.ivIsRoomOwner);
    if (ivIsRoomOwner == null) throw missing(rootView, R.id.ivIsRoomOwner);
    // The lookup uses the id as spelled in the layout, and findViewById returns the first view
    // with that id in depth-first order.
    ImageView ivIsMannager = rootView.findViewById(R.id.ivIsMannager);
    if (ivIsMannager == null) throw missing(rootView, R.id.ivIsMannager);
    FrameLayout cosGrade = rootView.findViewById(R.id.cosGrade);
    if (cosGrade == null) throw missing(rootView, R.id.cosGrade);
    ImageView ivUserGrade = rootView.findViewById(R.id.ivUserGrade);
    if (ivUserGrade == null) throw missing(rootView, R.id.ivUserGrade);
    TextView tvUserGrade = rootView.findViewById(R.id.tvUserGrade);
    if (tvUserGrade == null) throw missing(rootView, R.id.tvUserGrade);
    TextView tvVisitTime = rootView.findViewById(R.id.tvVisitTime);
    if (tvVisitTime == null) throw missing(rootView, R.id.tvVisitTime);
    TextView tvContribute = rootView.findViewById(R.id.tvContribute);
    if (tvContribute == null) throw missing(rootView, R.id.tvContribute);
    TextView tvContributeNumber = rootView.findViewById(R.id.tvContributeNumber);
    if (tvContributeNumber == null) throw missing(rootView, R.id.tvContributeNumber);
    // Last of eleven checks. Lookups stop at the first missing id, so only that id is reported.
    TextView btnOperate = rootView.findViewById(R.id.btnOperate);
    if (btnOperate == null) throw missing(rootView, R.id.btnOperate);
    return new ChatroomItemChatRoomUserInforListBinding(rootView, ivAvatar, tvName, ivIsRoomOwner, ivIsMannager, cosGrade, ivUserGrade, tvUserGrade, tvVisitTime, tvContribute, tvContributeNumber, btnOperate);
  }

  /**
   * Converts the integer id to its resource name through the root's Resources, so the message
   * names the view.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
