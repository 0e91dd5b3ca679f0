// Hand-written view binding for res/layout/chatroom_include_room_seat_manage_layout.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Holds only the root. Binding makes no child lookups and cannot fail on an absent id; it can fail
 * only on the cast in bind.
 */
public final class ChatroomIncludeRoomSeatManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatroomIncludeRoomSeatManageLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomIncludeRoomSeatManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomIncludeRoomSeatManageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. The manual addView on the next line runs
    // only when a parent is given and attaching was asked for.
    View root = inflater.inflate(R.layout.chatroom_include_room_seat_manage_layout, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomIncludeRoomSeatManageLayoutBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    return new ChatroomIncludeRoomSeatManageLayoutBinding(rootView);
  }

  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
