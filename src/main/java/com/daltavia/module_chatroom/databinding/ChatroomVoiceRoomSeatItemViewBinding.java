// Hand-written view binding for res/layout/chatroom_voice_room_seat_item_view.xml: binds exactly the views the code reads.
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
import com.daltavia.module_chatroom.widget.ChatRoomAvatarView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds a voice-room seat with twelve child views under a FrameLayout root, including an
 * SVGAImageView and a ChatRoomAvatarView from this module's widget package. All twelve must be
 * present when bind runs.
 */
public final class ChatroomVoiceRoomSeatItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * llEmptySeat and cosUserSeat are both bound unconditionally, so both ids must exist in the
   * layout. bind only looks them up and leaves their visibility as inflated.
   */
  @NonNull
  public final LinearLayout llEmptySeat;
  @NonNull
  public final ImageView ivSeatIcon;
  @NonNull
  public final TextView tvEmptySeatNum;
  @NonNull
  public final LinearLayout cosUserSeat;
  @NonNull
  public final SVGAImageView svgaWave;
  /**
   * Declared as ChatRoomAvatarView, so the view under ivUserAvatar must be that class or a
   * subclass. A plain ImageView there throws ClassCastException in bind.
   */
  @NonNull
  public final ChatRoomAvatarView ivUserAvatar;
  @NonNull
  public final ImageView ivUserIdentity;
  @NonNull
  public final ImageView ivUserMicrophoneStatus;
  @NonNull
  public final LinearLayout llSeatUserInfo;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final LinearLayout llGiftValue;
  @NonNull
  public final TextView tvGiftValue;

  /**
   * Takes thirteen arguments including the root. Several neighbours share a type, so a swapped
   * pair would compile and bind the wrong view.
   */
  private ChatroomVoiceRoomSeatItemViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmptySeat, @NonNull ImageView ivSeatIcon, @NonNull TextView tvEmptySeatNum, @NonNull LinearLayout cosUserSeat, @NonNull SVGAImageView svgaWave, @NonNull ChatRoomAvatarView ivUserAvatar, @NonNull ImageView ivUserIdentity, @NonNull ImageView ivUserMicrophoneStatus, @NonNull LinearLayout llSeatUserInfo, @NonNull TextView tvUserName, @NonNull LinearLayout llGiftValue, @NonNull TextView tvGiftValue) {
    this.rootView = rootView;
    this.llEmptySeat = llEmptySeat;
    this.ivSeatIcon = ivSeatIcon;
    this.tvEmptySeatNum = tvEmptySeatNum;
    this.cosUserSeat = cosUserSeat;
    this.svgaWave = svgaWave;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserIdentity = ivUserIdentity;
    this.ivUserMicrophoneStatus = ivUserMicrophoneStatus;
    this.llSeatUserInfo = llSeatUserInfo;
    this.tvUserName = tvUserName;
    this.llGiftValue = llGiftValue;
    this.tvGiftValue = tvGiftValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returned as FrameLayout, a narrower type than the View that the ViewBinding interface
    // declares.
    return rootView;
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the root itself; forwarding true would return the
    // parent, and bind's cast would then apply to the parent.
    View root = inflater.inflate(R.layout.chatroom_voice_room_seat_item_view, parent, false);
    // Attaches only when the caller asked for it and a parent exists.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout.
    FrameLayout rootView = (FrameLayout) view;
    LinearLayout llEmptySeat = rootView.findViewById(R.id.llEmptySeat);
    if (llEmptySeat == null) throw missing(rootView, R.id.llEmptySeat);
    ImageView ivSeatIcon = rootView.findViewById(R.id.ivSeatIcon);
    if (ivSeatIcon == null) throw missing(rootView, R.id.ivSeatIcon);
    TextView tvEmptySeatNum = rootView.findViewById(R.id.tvEmptySeatNum);
    if (tvEmptySeatNum == null) throw missing(rootView, R.id.tvEmptySeatNum);
    LinearLayout cosUserSeat = rootView.findViewById(R.id.cosUserSeat);
    if (cosUserSeat == null) throw missing(rootView, R.id.cosUserSeat);
    SVGAImageView svgaWave = rootView.findViewById(R.id.svgaWave);
    if (svgaWave == null) throw missing(rootView, R.id.svgaWave);
    // findViewById returns the first view with this id in depth-first order, so if a nested layout
    // reused ivUserAvatar, the first one found would be bound.
    ChatRoomAvatarView ivUserAvatar = rootView.findViewById(R.id.ivUserAvatar);
    if (ivUserAvatar == null) throw missing(rootView, R.id.ivUserAvatar);
    ImageView ivUserIdentity = rootView.findViewById(R.id.ivUserIdentity);
    if (ivUserIdentity == null) throw missing(rootView, R.id.ivUserIdentity);
    ImageView ivUserMicrophoneStatus = rootView.findViewById(R.id.ivUserMicrophoneStatus);
    if (ivUserMicrophoneStatus == null) throw missing(rootView, R.id.ivUserMicrophoneStatus);
    LinearLayout llSeatUserInfo = rootView.findViewById(R.id.llSeatUserInfo);
    if (llSeatUserInfo == null) throw missing(rootView, R.id.llSeatUserInfo);
    TextView tvUserName = rootView.findViewById(R.id.tvUserName);
    if (tvUserName == null) throw missing(rootView, R.id.tvUserName);
    LinearLayout llGiftValue = rootView.findViewById(R.id.llGiftValue);
    if (llGiftValue == null) throw missing(rootView, R.id.llGiftValue);
    TextView tvGiftValue = rootView.findViewById(R.id.tvGiftValue);
    // Last of twelve checks. The first missing id in this order is the only one reported.
    if (tvGiftValue == null) throw missing(rootView, R.id.tvGiftValue);
    return new ChatroomVoiceRoomSeatItemViewBinding(rootView, llEmptySeat, ivSeatIcon, tvEmptySeatNum, cosUserSeat, svgaWave, ivUserAvatar, ivUserIdentity, ivUserMicrophoneStatus, llSeatUserInfo, tvUserName, llGiftValue, tvGiftValue);
  }

  /**
   * Returns the exception rather than throwing it; its message carries the id's resource name.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
