// Hand-written view binding for res/layout/chatroom_dialog_chat_room_rank.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.daltavia.module_chatroom.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a TabLayout, a ViewPager2 and two other views. Nothing here links the tabs to the pager,
 * so any pairing of the two, for example through TabLayoutMediator, and the pager's adapter must
 * be set up by the caller.
 */
public final class ChatroomDialogChatRoomRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout cosRankContainer;
  @NonNull
  public final ImageView ivHelp;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager2;

  private ChatroomDialogChatRoomRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cosRankContainer, @NonNull ImageView ivHelp, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cosRankContainer = cosRankContainer;
    this.ivHelp = ivHelp;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogChatRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogChatRoomRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from that parent.
    // The method still returns the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.chatroom_dialog_chat_room_rank, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogChatRoomRankBinding bind(@NonNull View view) {
    // Casting before the lookups means a wrong root type fails with ClassCastException rather than
    // with a missing-view message.
    LinearLayout rootView = (LinearLayout) view;
    LinearLayout cosRankContainer = rootView.findViewById(R.id.cosRankContainer);
    if (cosRankContainer == null) throw missing(rootView, R.id.cosRankContainer);
    ImageView ivHelp = rootView.findViewById(R.id.ivHelp);
    if (ivHelp == null) throw missing(rootView, R.id.ivHelp);
    // findViewById casts its result to the declared type. A view with this id that is not a
    // TabLayout, or later not a ViewPager2, throws ClassCastException instead of the missing-view
    // exception.
    TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) throw missing(rootView, R.id.tabLayout);
    ViewPager2 viewPager2 = rootView.findViewById(R.id.viewPager2);
    if (viewPager2 == null) throw missing(rootView, R.id.viewPager2);
    return new ChatroomDialogChatRoomRankBinding(rootView, cosRankContainer, ivHelp, tabLayout, viewPager2);
  }

  /**
   * Builds the NullPointerException but does not throw it. Its message names the id through
   * getResourceName.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
