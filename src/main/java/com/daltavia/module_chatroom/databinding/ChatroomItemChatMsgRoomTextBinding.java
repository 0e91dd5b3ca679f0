// Hand-written view binding for res/layout/chatroom_item_chat_msg_room_text.xml: binds exactly the views the code reads.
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
 * Holds the root LinearLayout and seven child views of the message row, each looked up once in
 * bind so later code reads fields instead of searching the tree again. Instances come only from
 * bind, because the constructor is private.
 */
public final class ChatroomItemChatMsgRoomTextBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout, a narrower type
   * than the View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivChatRoomMsgAvatar;
  @NonNull
  public final TextView chatRoomMsgName;
  @NonNull
  public final ImageView ivUserIdentity;
  @NonNull
  public final FrameLayout chatRoomMsgCharmLevelParent;
  @NonNull
  public final FrameLayout chatRoomMsgWealthLevelParent;
  @NonNull
  public final ImageView ivUserTitleBadge;
  @NonNull
  public final TextView chatRoomMsgContent;

  private ChatroomItemChatMsgRoomTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatRoomMsgAvatar, @NonNull TextView chatRoomMsgName, @NonNull ImageView ivUserIdentity, @NonNull FrameLayout chatRoomMsgCharmLevelParent, @NonNull FrameLayout chatRoomMsgWealthLevelParent, @NonNull ImageView ivUserTitleBadge, @NonNull TextView chatRoomMsgContent) {
    this.rootView = rootView;
    this.ivChatRoomMsgAvatar = ivChatRoomMsgAvatar;
    this.chatRoomMsgName = chatRoomMsgName;
    this.ivUserIdentity = ivUserIdentity;
    this.chatRoomMsgCharmLevelParent = chatRoomMsgCharmLevelParent;
    this.chatRoomMsgWealthLevelParent = chatRoomMsgWealthLevelParent;
    this.ivUserTitleBadge = ivUserTitleBadge;
    this.chatRoomMsgContent = chatRoomMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so
    // layout_ attributes on the root element are not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // only resolves the root's layout params and the next line does the attach.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_room_text, parent, false);
    // A true attachToParent with a null parent is ignored without error, and the view is returned
    // detached.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view passed in is not a LinearLayout, for example
    // a child of this layout instead of its root.
    LinearLayout rootView = (LinearLayout) view;
    // findViewById searches the root and its descendants depth-first and returns the first match,
    // so a repeated id binds only the first view that carries it. The type is inferred from the
    // assignment, so a view of another class under this id throws ClassCastException.
    ImageView ivChatRoomMsgAvatar = rootView.findViewById(R.id.ivChatRoomMsgAvatar);
    // Checks run in field order, so when several views are absent the exception names only the
    // first one.
    if (ivChatRoomMsgAvatar == null) throw missing(rootView, R.id.ivChatRoomMsgAvatar);
    TextView chatRoomMsgName = rootView.findViewById(R.id.chatRoomMsgName);
    if (chatRoomMsgName == null) throw missing(rootView, R.id.chatRoomMsgName);
    ImageView ivUserIdentity = rootView.findViewById(R.id.ivUserIdentity);
    if (ivUserIdentity == null) throw missing(rootView, R.id.ivUserIdentity);
    FrameLayout chatRoomMsgCharmLevelParent = rootView.findViewById(R.id.chatRoomMsgCharmLevelParent);
    if (chatRoomMsgCharmLevelParent == null) throw missing(rootView, R.id.chatRoomMsgCharmLevelParent);
    FrameLayout chatRoomMsgWealthLevelParent = rootView.findViewById(R.id.chatRoomMsgWealthLevelParent);
    if (chatRoomMsgWealthLevelParent == null) throw missing(rootView, R.id.chatRoomMsgWealthLevelParent);
    ImageView ivUserTitleBadge = rootView.findViewById(R.id.ivUserTitleBadge);
    if (ivUserTitleBadge == null) throw missing(rootView, R.id.ivUserTitleBadge);
    TextView chatRoomMsgContent = rootView.findViewById(R.id.chatRoomMsgContent);
    if (chatRoomMsgContent == null) throw missing(rootView, R.id.chatRoomMsgContent);
    return new ChatroomItemChatMsgRoomTextBinding(rootView, ivChatRoomMsgAvatar, chatRoomMsgName, ivUserIdentity, chatRoomMsgCharmLevelParent, chatRoomMsgWealthLevelParent, ivUserTitleBadge, chatRoomMsgContent);
  }

  /**
   * Builds the exception but does not throw it; callers write throw missing(...) so each null
   * branch visibly ends. The message uses the resource name in package:type/entry form rather than
   * the raw integer.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
