// Hand-written view binding for res/layout/chatroom_item_chat_room_bottom_menu.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the bottom-menu item: a FrameLayout root and four children, one of them an SVGAImageView
 * from the svgaplayer library. bind is the only way to get an instance.
 */
public final class ChatroomItemChatRoomBottomMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView ivMenu;
  @NonNull
  public final SVGAImageView svgaView;
  @NonNull
  public final ImageView ivMenuLabel;
  @NonNull
  public final TextView tvReadCount;

  private ChatroomItemChatRoomBottomMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMenu, @NonNull SVGAImageView svgaView, @NonNull ImageView ivMenuLabel, @NonNull TextView tvReadCount) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.svgaView = svgaView;
    this.ivMenuLabel = ivMenuLabel;
    this.tvReadCount = tvReadCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // the explicit addView below does any attach, which is skipped when the parent is null.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_bottom_menu, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomBottomMenuBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
    FrameLayout rootView = (FrameLayout) view;
    ImageView ivMenu = rootView.findViewById(R.id.ivMenu);
    if (ivMenu == null) throw missing(rootView, R.id.ivMenu);
    // The declared type SVGAImageView is checked at this assignment, so a plain ImageView under
    // this id fails with ClassCastException rather than the missing-view exception.
    SVGAImageView svgaView = rootView.findViewById(R.id.svgaView);
    if (svgaView == null) throw missing(rootView, R.id.svgaView);
    ImageView ivMenuLabel = rootView.findViewById(R.id.ivMenuLabel);
    if (ivMenuLabel == null) throw missing(rootView, R.id.ivMenuLabel);
    TextView tvReadCount = rootView.findViewById(R.id.tvReadCount);
    // Lookups run top to bottom and stop at the first absent id, so the message reports one
    // missing view even if several are absent.
    if (tvReadCount == null) throw missing(rootView, R.id.tvReadCount);
    return new ChatroomItemChatRoomBottomMenuBinding(rootView, ivMenu, svgaView, ivMenuLabel, tvReadCount);
  }

  /**
   * Returns the exception for the caller to throw, naming the id by its resource name so the
   * failure points to a specific view.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
