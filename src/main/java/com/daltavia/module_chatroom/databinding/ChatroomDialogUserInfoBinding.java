// Hand-written view binding for res/layout/chatroom_dialog_user_info.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.daltavia.module_chatroom.widget.ChatRoomAvatarView;
import com.daltavia.module_chatroom.widget.ChatRoomRoundTextView;

public final class ChatroomDialogUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * A separate field from rootView. findViewById checks the root itself first, so if the root
   * carried R.id.llRootView both fields would reference the same view; otherwise it is a
   * descendant.
   */
  @NonNull
  public final LinearLayout llRootView;
  /**
   * Typed as ChatRoomAvatarView, so the view under this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ChatRoomAvatarView ivAvatar;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final ImageView ivUserSex;
  @NonNull
  public final TextView tvUserAge;
  @NonNull
  public final ImageView ivUserIdentity;
  @NonNull
  public final FrameLayout cosUserGrade;
  @NonNull
  public final ImageView ivUserGrade;
  @NonNull
  public final TextView tvUserGrade;
  @NonNull
  public final TextView tvUserManage;
  @NonNull
  public final LinearLayout llUserCertification;
  @NonNull
  public final LinearLayout llUserLocation;
  @NonNull
  public final TextView tvUserLocation;
  /**
   * Declared as LinearLayout, so the view under R.id.clGiftWall must be a LinearLayout or a
   * subclass of it. Any other layout class there throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout clGiftWall;
  @NonNull
  public final TextView tvGiftWallInfo;
  @NonNull
  public final LinearLayout clFamily;
  @NonNull
  public final ImageView ivFamilyAvatar;
  @NonNull
  public final TextView tvFamilyName;
  @NonNull
  public final TextView tvFamilyInfo;
  @NonNull
  public final LinearLayout cosOperationParent;
  @NonNull
  public final LinearLayout llUserLikeContainer;
  @NonNull
  public final ImageView ivLike;
  @NonNull
  public final TextView tvLikeStatus;
  @NonNull
  public final TextView tvAtUser;
  @NonNull
  public final LinearLayout llChatUserContainer;
  /**
   * Held as a TextView, so a Button in the layout also satisfies it, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView btDownMic;
  @NonNull
  public final TextView tvNullSeatUser;
  @NonNull
  public final LinearLayout llSeatUser;
  /**
   * This binding gives the list no adapter and no layout manager. The caller must supply both
   * before any items show.
   */
  @NonNull
  public final RecyclerView rvSeatUser;
  /**
   * Typed to ChatRoomRoundTextView so callers can use that class's own methods without casting.
   * The layout must use that class for this id.
   */
  @NonNull
  public final ChatRoomRoundTextView tvSelectAllUser;
  @NonNull
  public final ImageView addSendGiftUserIcon;
  /**
   * Refers to the stub itself, not to what it inflates. ViewStub.inflate() removes the stub from
   * its parent and returns the new view, which callers must keep. A second inflate() on the same
   * stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubGiftDelivering;
  @NonNull
  public final FrameLayout fcGiftContainer;

  /**
   * Takes the 34 views in the same order as the fields and as the lookups in bind. Many parameters
   * share a type, such as the TextViews, so an argument placed in the wrong slot would still
   * compile.
   */
  private ChatroomDialogUserInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRootView, @NonNull ChatRoomAvatarView ivAvatar, @NonNull TextView tvUserName, @NonNull ImageView ivUserSex, @NonNull TextView tvUserAge, @NonNull ImageView ivUserIdentity, @NonNull FrameLayout cosUserGrade, @NonNull ImageView ivUserGrade, @NonNull TextView tvUserGrade, @NonNull TextView tvUserManage, @NonNull LinearLayout llUserCertification, @NonNull LinearLayout llUserLocation, @NonNull TextView tvUserLocation, @NonNull LinearLayout clGiftWall, @NonNull TextView tvGiftWallInfo, @NonNull LinearLayout clFamily, @NonNull ImageView ivFamilyAvatar, @NonNull TextView tvFamilyName, @NonNull TextView tvFamilyInfo, @NonNull LinearLayout cosOperationParent, @NonNull LinearLayout llUserLikeContainer, @NonNull ImageView ivLike, @NonNull TextView tvLikeStatus, @NonNull TextView tvAtUser, @NonNull LinearLayout llChatUserContainer, @NonNull TextView btDownMic, @NonNull TextView tvNullSeatUser, @NonNull LinearLayout llSeatUser, @NonNull RecyclerView rvSeatUser, @NonNull ChatRoomRoundTextView tvSelectAllUser, @NonNull ImageView addSendGiftUserIcon, @NonNull ViewStub viewStubGiftDelivering, @NonNull FrameLayout fcGiftContainer) {
    this.rootView = rootView;
    this.llRootView = llRootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.ivUserSex = ivUserSex;
    this.tvUserAge = tvUserAge;
    this.ivUserIdentity = ivUserIdentity;
    this.cosUserGrade = cosUserGrade;
    this.ivUserGrade = ivUserGrade;
    this.tvUserGrade = tvUserGrade;
    this.tvUserManage = tvUserManage;
    this.llUserCertification = llUserCertification;
    this.llUserLocation = llUserLocation;
    this.tvUserLocation = tvUserLocation;
    this.clGiftWall = clGiftWall;
    this.tvGiftWallInfo = tvGiftWallInfo;
    this.clFamily = clFamily;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyInfo = tvFamilyInfo;
    this.cosOperationParent = cosOperationParent;
    this.llUserLikeContainer = llUserLikeContainer;
    this.ivLike = ivLike;
    this.tvLikeStatus = tvLikeStatus;
    this.tvAtUser = tvAtUser;
    this.llChatUserContainer = llChatUserContainer;
    this.btDownMic = btDownMic;
    this.tvNullSeatUser = tvNullSeatUser;
    this.llSeatUser = llSeatUser;
    this.rvSeatUser = rvSeatUser;
    this.tvSelectAllUser = tvSelectAllUser;
    this.addSendGiftUserIcon = addSendGiftUserIcon;
    this.viewStubGiftDelivering = viewStubGiftDelivering;
    this.fcGiftContainer = fcGiftContainer;
  }

  /**
   * Returns the view passed to bind. That view is already inside the parent when inflate was asked
   * to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent. The root gets no LayoutParams from a container and stays
   * detached until the caller adds getRoot().
   */
  @NonNull
  public static ChatroomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only. attachToRoot false keeps the return value as the
    // layout root that bind casts.
    View root = inflater.inflate(R.layout.chatroom_dialog_user_info, parent, false);
    // Attaching happens by hand after inflation but before bind. When attachToParent is true and a
    // parent exists, bind therefore sees the view already inside that parent.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogUserInfoBinding bind(@NonNull View view) {
    // bind accepts any view but casts it at once. A root that is not a LinearLayout throws
    // ClassCastException before any lookup.
    LinearLayout rootView = (LinearLayout) view;
    // Every lookup searches the whole subtree from the root. An id repeated deeper in the tree,
    // such as inside an included layout, binds to whichever match the depth-first search meets
    // first.
    LinearLayout llRootView = rootView.findViewById(R.id.llRootView);
    if (llRootView == null) throw missing(rootView, R.id.llRootView);
    ChatRoomAvatarView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    if (ivAvatar == null) throw missing(rootView, R.id.ivAvatar);
    TextView tvUserName = rootView.findViewById(R.id.tvUserName);
    if (tvUserName == null) throw missing(rootView, R.id.tvUserName);
    ImageView ivUserSex = rootView.findViewById(R.id.ivUserSex);
    if (ivUserSex == null) throw missing(rootView, R.id.ivUserSex);
    TextView tvUserAge = rootView.findViewById(R.id.tvUserAge);
    if (tvUserAge == null) throw missing(rootView, R.id.tvUserAge);
    ImageView ivUserIdentity = rootView.findViewById(R.id.ivUserIdentity);
    if (ivUserIdentity == null) throw missing(rootView, R.id.ivUserIdentity);
    FrameLayout cosUserGrade = rootView.findViewById(R.id.cosUserGrade);
    if (cosUserGrade == null) throw missing(rootView, R.id.cosUserGrade);
    ImageView ivUserGrade = rootView.findViewById(R.id.ivUserGrade);
    if (ivUserGrade == null) throw missing(rootView, R.id.ivUserGrade);
    TextView tvUserGrade = rootView.findViewById(R.id.tvUserGrade);
    if (tvUserGrade == null) throw missing(rootView, R.id.tvUserGrade);
    TextView tvUserManage = rootView.findViewById(R.id.tvUserManage);
    if (tvUserManage == null) throw missing(rootView, R.id.tvUserManage);
    LinearLayout llUserCertification = rootView.findViewById(R.id.llUserCertification);
    if (llUserCertification == null) throw missing(rootView, R.id.llUserCertification);
    LinearLayout llUserLocation = rootView.findViewById(R.id.llUserLocation);
    if (llUserLocation == null) throw missing(rootView, R.id.llUserLocation);
    TextView tvUserLocation = rootView.findViewById(R.id.tvUserLocation);
    if (tvUserLocation == null) throw missing(rootView, R.id.tvUserLocation);
    LinearLayout clGiftWall = rootView.findViewById(R.id.clGiftWall);
    if (clGiftWall == null) throw missing(rootView, R.id.clGiftWall);
    TextView tvGiftWallInfo = rootView.findViewById(R.id.tvGiftWallInfo);
    if (tvGiftWallInfo == null) throw missing(rootView, R.id.tvGiftWallInfo);
    LinearLayout clFamily = rootView.findViewById(R.id.clFamily);
    if (clFamily == null) throw missing(rootView, R.id.clFamily);
    ImageView ivFamilyAvatar = rootView.findViewById(R.id.ivFamilyAvatar);
    if (ivFamilyAvatar == null) throw missing(rootView, R.id.ivFamilyAvatar);
    TextView tvFamilyName = rootView.findViewById(R.id.tvFamilyName);
    if (tvFamilyName == null) throw missing(rootView, R.id.tvFamilyName);
    TextView tvFamilyInfo = rootView.findViewById(R.id.tvFamilyInfo);
    if (tvFamilyInfo == null) throw missing(rootView, R.id.tvFamilyInfo);
    LinearLayout cosOperationParent = rootView.findViewById(R.id.cosOperationParent);
    if (cosOperationParent == null) throw missing(rootView, R.id.cosOperationParent);
    LinearLayout llUserLikeContainer = rootView.findViewById(R.id.llUserLikeContainer);
    if (llUserLikeContainer == null) throw missing(rootView, R.id.llUserLikeContainer);
    ImageView ivLike = rootView.findViewById(R.id.ivLike);
    if (ivLike == null) throw missing(rootView, R.id.ivLike);
    TextView tvLikeStatus = rootView.findViewById(R.id.tvLikeStatus);
    if (tvLikeStatus == null) throw missing(rootView, R.id.tvLikeStatus);
    TextView tvAtUser = rootView.findViewById(R.id.tvAtUser);
    if (tvAtUser == null) throw missing(rootView, R.id.tvAtUser);
    LinearLayout llChatUserContainer = rootView.findViewById(R.id.llChatUserContainer);
    if (llChatUserContainer == null) throw missing(rootView, R.id.llChatUserContainer);
    TextView btDownMic = rootView.findViewById(R.id.btDownMic);
    if (btDownMic == null) throw missing(rootView, R.id.btDownMic);
    TextView tvNullSeatUser = rootView.findViewById(R.id.tvNullSeatUser);
    if (tvNullSeatUser == null) throw missing(rootView, R.id.tvNullSeatUser);
    LinearLayout llSeatUser = rootView.findViewById(R.id.llSeatUser);
    if (llSeatUser == null) throw missing(rootView, R.id.llSeatUser);
    RecyclerView rvSeatUser = rootView.findViewById(R.id.rvSeatUser);
    if (rvSeatUser == null) throw missing(rootView, R.id.rvSeatUser);
    ChatRoomRoundTextView tvSelectAllUser = rootView.findViewById(R.id.tvSelectAllUser);
    if (tvSelectAllUser == null) throw missing(rootView, R.id.tvSelectAllUser);
    ImageView addSendGiftUserIcon = rootView.findViewById(R.id.addSendGiftUserIcon);
    if (addSendGiftUserIcon == null) throw missing(rootView, R.id.addSendGiftUserIcon);
    // Must run while the stub is still in the hierarchy. Once the stub has been inflated it is
    // gone from its parent, so binding that same tree again fails here.
    ViewStub viewStubGiftDelivering = rootView.findViewById(R.id.viewStubGiftDelivering);
    if (viewStubGiftDelivering == null) throw missing(rootView, R.id.viewStubGiftDelivering);
    FrameLayout fcGiftContainer = rootView.findViewById(R.id.fcGiftContainer);
    if (fcGiftContainer == null) throw missing(rootView, R.id.fcGiftContainer);
    // With 34 arguments in one call, this order must stay aligned with the constructor's parameter
    // list. From this point on, every field is non-null.
    return new ChatroomDialogUserInfoBinding(rootView, llRootView, ivAvatar, tvUserName, ivUserSex, tvUserAge, ivUserIdentity, cosUserGrade, ivUserGrade, tvUserGrade, tvUserManage, llUserCertification, llUserLocation, tvUserLocation, clGiftWall, tvGiftWallInfo, clFamily, ivFamilyAvatar, tvFamilyName, tvFamilyInfo, cosOperationParent, llUserLikeContainer, ivLike, tvLikeStatus, tvAtUser, llChatUserContainer, btDownMic, tvNullSeatUser, llSeatUser, rvSeatUser, tvSelectAllUser, addSendGiftUserIcon, viewStubGiftDelivering, fcGiftContainer);
  }

  /**
   * Returns the exception for bind to throw. getResourceName renders the id as package:id/name so
   * the message names the missing view, and it throws Resources.NotFoundException for an id absent
   * from these resources.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
