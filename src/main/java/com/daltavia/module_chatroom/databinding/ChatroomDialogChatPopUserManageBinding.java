// Hand-written view binding for res/layout/chatroom_dialog_chat_pop_user_manage.xml: binds exactly the views the code reads.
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
 * Exposes eight views as final fields: two LinearLayout groups and six TextViews. It sets no
 * listeners or text, so callers wire every action after bind returns.
 */
public final class ChatroomDialogChatPopUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvSetAdmin;
  @NonNull
  public final LinearLayout llMicOperation;
  @NonNull
  public final TextView tvClearHeart;
  @NonNull
  public final TextView tvCloseMic;
  @NonNull
  public final LinearLayout llUserOperation;
  @NonNull
  public final TextView tvDownloadMic;
  @NonNull
  public final TextView tvMute;
  @NonNull
  public final TextView tvKick;

  /**
   * Private so that bind, which has already checked each argument, is the only way to build an
   * instance. The fields never change afterwards.
   */
  private ChatroomDialogChatPopUserManageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSetAdmin, @NonNull LinearLayout llMicOperation, @NonNull TextView tvClearHeart, @NonNull TextView tvCloseMic, @NonNull LinearLayout llUserOperation, @NonNull TextView tvDownloadMic, @NonNull TextView tvMute, @NonNull TextView tvKick) {
    this.rootView = rootView;
    this.tvSetAdmin = tvSetAdmin;
    this.llMicOperation = llMicOperation;
    this.tvClearHeart = tvClearHeart;
    this.tvCloseMic = tvCloseMic;
    this.llUserOperation = llUserOperation;
    this.tvDownloadMic = tvDownloadMic;
    this.tvMute = tvMute;
    this.tvKick = tvKick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). Without a parent, the root's own layout_width
   * and layout_height get no LayoutParams from a container, and the root is left unattached.
   */
  @NonNull
  public static ChatroomDialogChatPopUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogChatPopUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than the parent.
    // The parent argument still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.chatroom_dialog_chat_pop_user_manage, parent, false);
    // Both conditions are needed. A true attachToParent with a null parent silently skips
    // attaching instead of failing.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogChatPopUserManageBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any id lookup.
    LinearLayout rootView = (LinearLayout) view;
    // Each lookup searches the whole subtree. If tvCloseMic were absent, its throw would end bind,
    // and llUserOperation onward would never be looked up.
    TextView tvSetAdmin = rootView.findViewById(R.id.tvSetAdmin);
    if (tvSetAdmin == null) throw missing(rootView, R.id.tvSetAdmin);
    LinearLayout llMicOperation = rootView.findViewById(R.id.llMicOperation);
    if (llMicOperation == null) throw missing(rootView, R.id.llMicOperation);
    TextView tvClearHeart = rootView.findViewById(R.id.tvClearHeart);
    if (tvClearHeart == null) throw missing(rootView, R.id.tvClearHeart);
    TextView tvCloseMic = rootView.findViewById(R.id.tvCloseMic);
    if (tvCloseMic == null) throw missing(rootView, R.id.tvCloseMic);
    LinearLayout llUserOperation = rootView.findViewById(R.id.llUserOperation);
    if (llUserOperation == null) throw missing(rootView, R.id.llUserOperation);
    TextView tvDownloadMic = rootView.findViewById(R.id.tvDownloadMic);
    if (tvDownloadMic == null) throw missing(rootView, R.id.tvDownloadMic);
    TextView tvMute = rootView.findViewById(R.id.tvMute);
    if (tvMute == null) throw missing(rootView, R.id.tvMute);
    TextView tvKick = rootView.findViewById(R.id.tvKick);
    if (tvKick == null) throw missing(rootView, R.id.tvKick);
    return new ChatroomDialogChatPopUserManageBinding(rootView, tvSetAdmin, llMicOperation, tvClearHeart, tvCloseMic, llUserOperation, tvDownloadMic, tvMute, tvKick);
  }

  /**
   * getResourceName gives a readable package:id/name string for the message. The exception is
   * returned so each check can be written as a throw statement.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
