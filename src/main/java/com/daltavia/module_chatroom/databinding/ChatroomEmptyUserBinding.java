// Hand-written view binding for res/layout/chatroom_empty_user.xml: binds exactly the views the code reads.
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
 * Binds only the root, so bind does no child lookups and can fail only on the cast to
 * LinearLayout.
 */
public final class ChatroomEmptyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatroomEmptyUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomEmptyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomEmptyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because true would make inflate return the parent instead
    // of the new root. Attaching is done on the next line, and only when a parent exists.
    View root = inflater.inflate(R.layout.chatroom_empty_user, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomEmptyUserBinding bind(@NonNull View view) {
    // Throws ClassCastException when the view passed in is not a LinearLayout.
    LinearLayout rootView = (LinearLayout) view;
    return new ChatroomEmptyUserBinding(rootView);
  }

  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
