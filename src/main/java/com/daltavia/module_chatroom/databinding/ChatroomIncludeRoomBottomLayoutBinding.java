// Hand-written view binding for res/layout/chatroom_include_room_bottom_layout.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Binds the root LinearLayout and two required children, a TextView and a RecyclerView. bind
 * throws rather than return a binding with a null field.
 */
public final class ChatroomIncludeRoomBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvOpenInput;
  @NonNull
  public final RecyclerView rvBottomMenu;

  /**
   * The two views arrive in the same order that bind looks them up.
   */
  private ChatroomIncludeRoomBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpenInput, @NonNull RecyclerView rvBottomMenu) {
    this.rootView = rootView;
    this.tvOpenInput = tvOpenInput;
    this.rvBottomMenu = rvBottomMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomIncludeRoomBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomIncludeRoomBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. attachToRoot is false so the call
    // returns the new root, which is added by hand below when asked.
    View root = inflater.inflate(R.layout.chatroom_include_room_bottom_layout, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomIncludeRoomBottomLayoutBinding bind(@NonNull View view) {
    LinearLayout rootView = (LinearLayout) view;
    // The first absent id throws. When both views are missing, only tvOpenInput is named.
    TextView tvOpenInput = rootView.findViewById(R.id.tvOpenInput);
    if (tvOpenInput == null) throw missing(rootView, R.id.tvOpenInput);
    RecyclerView rvBottomMenu = rootView.findViewById(R.id.rvBottomMenu);
    if (rvBottomMenu == null) throw missing(rootView, R.id.rvBottomMenu);
    return new ChatroomIncludeRoomBottomLayoutBinding(rootView, tvOpenInput, rvBottomMenu);
  }

  /**
   * Builds but does not throw the exception. The message carries the id's full resource name, of
   * the form package:id/entry.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
