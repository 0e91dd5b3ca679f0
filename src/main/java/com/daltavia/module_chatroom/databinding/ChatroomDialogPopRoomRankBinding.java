// Hand-written view binding for res/layout/chatroom_dialog_pop_room_rank.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;

/**
 * Holds two TextViews under a LinearLayout root in final fields, bound once. Click handling and
 * text are left to whoever owns the binding.
 */
public final class ChatroomDialogPopRoomRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvSetting;
  @NonNull
  public final TextView tvRule;

  private ChatroomDialogPopRoomRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSetting, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.tvSetting = tvSetting;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no LayoutParams from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ChatroomDialogPopRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogPopRoomRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. The root is added to it on the next line,
    // and only when attachToParent is true and the parent is non-null.
    View root = inflater.inflate(R.layout.chatroom_dialog_pop_room_rank, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogPopRoomRankBinding bind(@NonNull View view) {
    // The root must be a LinearLayout. tvSetting is looked up before tvRule, so when both are
    // absent the error names tvSetting.
    LinearLayout rootView = (LinearLayout) view;
    TextView tvSetting = rootView.findViewById(R.id.tvSetting);
    if (tvSetting == null) throw missing(rootView, R.id.tvSetting);
    TextView tvRule = rootView.findViewById(R.id.tvRule);
    if (tvRule == null) throw missing(rootView, R.id.tvRule);
    return new ChatroomDialogPopRoomRankBinding(rootView, tvSetting, tvRule);
  }

  /**
   * Each failing check throws the value returned here, and its text includes the id's resource
   * name.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
