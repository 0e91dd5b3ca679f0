// Hand-written view binding for res/layout/chatroom_dialog_room_more_menu.xml: binds exactly the views the code reads.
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
 * Binds three RecyclerViews and two title TextViews. The binding sets no layout manager or
 * adapter, and a RecyclerView without a layout manager lays out no items, so each list needs both
 * from the caller.
 */
public final class ChatroomDialogRoomMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvFunctionTitle;
  @NonNull
  public final RecyclerView rvFunctionMenu;
  @NonNull
  public final RecyclerView rvOtherMenu;
  @NonNull
  public final TextView tvGameplayTitle;
  @NonNull
  public final RecyclerView rvGameplayMenu;

  /**
   * Argument order matches the field order and the order of checks in bind. The three RecyclerView
   * parameters share one type, so swapping two of them would still compile.
   */
  private ChatroomDialogRoomMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFunctionTitle, @NonNull RecyclerView rvFunctionMenu, @NonNull RecyclerView rvOtherMenu, @NonNull TextView tvGameplayTitle, @NonNull RecyclerView rvGameplayMenu) {
    this.rootView = rootView;
    this.tvFunctionTitle = tvFunctionTitle;
    this.rvFunctionMenu = rvFunctionMenu;
    this.rvOtherMenu = rvOtherMenu;
    this.tvGameplayTitle = tvGameplayTitle;
    this.rvGameplayMenu = rvGameplayMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogRoomMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogRoomMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. A true attachToParent with a
    // null parent adds nothing and raises no error.
    View root = inflater.inflate(R.layout.chatroom_dialog_room_more_menu, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogRoomMoreMenuBinding bind(@NonNull View view) {
    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    LinearLayout rootView = (LinearLayout) view;
    // Checks run top to bottom and stop at the first missing id. For a layout lacking both
    // rvOtherMenu and rvGameplayMenu, only rvOtherMenu is reported.
    TextView tvFunctionTitle = rootView.findViewById(R.id.tvFunctionTitle);
    if (tvFunctionTitle == null) throw missing(rootView, R.id.tvFunctionTitle);
    RecyclerView rvFunctionMenu = rootView.findViewById(R.id.rvFunctionMenu);
    if (rvFunctionMenu == null) throw missing(rootView, R.id.rvFunctionMenu);
    RecyclerView rvOtherMenu = rootView.findViewById(R.id.rvOtherMenu);
    if (rvOtherMenu == null) throw missing(rootView, R.id.rvOtherMenu);
    TextView tvGameplayTitle = rootView.findViewById(R.id.tvGameplayTitle);
    if (tvGameplayTitle == null) throw missing(rootView, R.id.tvGameplayTitle);
    RecyclerView rvGameplayMenu = rootView.findViewById(R.id.rvGameplayMenu);
    if (rvGameplayMenu == null) throw missing(rootView, R.id.rvGameplayMenu);
    return new ChatroomDialogRoomMoreMenuBinding(rootView, tvFunctionTitle, rvFunctionMenu, rvOtherMenu, tvGameplayTitle, rvGameplayMenu);
  }

  /**
   * Kept as a factory so bind can write throw missing(...). getResourceName supplies the readable
   * id for the message.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
