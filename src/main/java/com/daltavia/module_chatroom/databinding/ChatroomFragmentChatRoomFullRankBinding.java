// Hand-written view binding for res/layout/chatroom_fragment_chat_room_full_rank.xml: binds exactly the views the code reads.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds 37 required views under the root. Three seven-view groups have ids ending in Second,
 * Champion and Third. After them come one RecyclerView and fifteen further views, starting at
 * cosMyRanking. Any absent id makes bind throw, so a binding is never returned with a null field.
 */
public final class ChatroomFragmentChatRoomFullRankBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. The public fields below are the children looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivAvatarSecond;
  @NonNull
  public final TextView tvNameSecond;
  @NonNull
  public final TextView tvContributionSecond;
  @NonNull
  public final FrameLayout cosUserGradeSecond;
  @NonNull
  public final ImageView ivUserGradeSecond;
  @NonNull
  public final TextView tvUserGradeSecond;
  /**
   * SVGAImageView comes from the svgaplayer library. The assignment in bind checks that the view
   * found under this id really is of that class.
   */
  @NonNull
  public final SVGAImageView svgaRoomLiveSecond;
  @NonNull
  public final ImageView ivAvatarChampion;
  @NonNull
  public final TextView tvNameChampion;
  @NonNull
  public final TextView tvContributionChampion;
  @NonNull
  public final FrameLayout cosUserGradeChampion;
  @NonNull
  public final ImageView ivUserGradeChampion;
  @NonNull
  public final TextView tvUserGradeChampion;
  @NonNull
  public final SVGAImageView svgaRoomLiveChampion;
  @NonNull
  public final ImageView ivAvatarThird;
  @NonNull
  public final TextView tvNameThird;
  @NonNull
  public final TextView tvContributionThird;
  @NonNull
  public final FrameLayout cosUserGradeThird;
  @NonNull
  public final ImageView ivUserGradeThird;
  @NonNull
  public final TextView tvUserGradeThird;
  @NonNull
  public final SVGAImageView svgaRoomLiveThird;
  /**
   * The only list in this binding. Its adapter and layout manager are not set here, so the caller
   * must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * A LinearLayout container. The views after it are each looked up from the root, not from this
   * container, so the binding does not tie them to it.
   */
  @NonNull
  public final LinearLayout cosMyRanking;
  @NonNull
  public final TextView tvMyIndex;
  @NonNull
  public final ImageView ivMyAvatar;
  @NonNull
  public final TextView tvMyName;
  @NonNull
  public final ImageView ivUserIdentity;
  @NonNull
  public final FrameLayout cosUserGrade;
  @NonNull
  public final ImageView ivMyUserGrade;
  @NonNull
  public final TextView tvMyUserGrade;
  @NonNull
  public final FrameLayout cosRoomGrade;
  @NonNull
  public final ImageView ivRoomGrade;
  @NonNull
  public final TextView tvRoomGrade;
  @NonNull
  public final TextView tvMyTotal;
  @NonNull
  public final TextView tvMyDifference;
  @NonNull
  public final TextView tvMyOnlineCount;
  @NonNull
  public final SVGAImageView svgaRoomLiveMy;

  /**
   * Arguments are positional and many share a type. Swapping two TextViews in the call at the end
   * of bind would still compile but wire the wrong fields, so this parameter order must match that
   * call exactly.
   */
  private ChatroomFragmentChatRoomFullRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatarSecond, @NonNull TextView tvNameSecond, @NonNull TextView tvContributionSecond, @NonNull FrameLayout cosUserGradeSecond, @NonNull ImageView ivUserGradeSecond, @NonNull TextView tvUserGradeSecond, @NonNull SVGAImageView svgaRoomLiveSecond, @NonNull ImageView ivAvatarChampion, @NonNull TextView tvNameChampion, @NonNull TextView tvContributionChampion, @NonNull FrameLayout cosUserGradeChampion, @NonNull ImageView ivUserGradeChampion, @NonNull TextView tvUserGradeChampion, @NonNull SVGAImageView svgaRoomLiveChampion, @NonNull ImageView ivAvatarThird, @NonNull TextView tvNameThird, @NonNull TextView tvContributionThird, @NonNull FrameLayout cosUserGradeThird, @NonNull ImageView ivUserGradeThird, @NonNull TextView tvUserGradeThird, @NonNull SVGAImageView svgaRoomLiveThird, @NonNull RecyclerView recyclerView, @NonNull LinearLayout cosMyRanking, @NonNull TextView tvMyIndex, @NonNull ImageView ivMyAvatar, @NonNull TextView tvMyName, @NonNull ImageView ivUserIdentity, @NonNull FrameLayout cosUserGrade, @NonNull ImageView ivMyUserGrade, @NonNull TextView tvMyUserGrade, @NonNull FrameLayout cosRoomGrade, @NonNull ImageView ivRoomGrade, @NonNull TextView tvRoomGrade, @NonNull TextView tvMyTotal, @NonNull TextView tvMyDifference, @NonNull TextView tvMyOnlineCount, @NonNull SVGAImageView svgaRoomLiveMy) {
    this.rootView = rootView;
    this.ivAvatarSecond = ivAvatarSecond;
    this.tvNameSecond = tvNameSecond;
    this.tvContributionSecond = tvContributionSecond;
    this.cosUserGradeSecond = cosUserGradeSecond;
    this.ivUserGradeSecond = ivUserGradeSecond;
    this.tvUserGradeSecond = tvUserGradeSecond;
    this.svgaRoomLiveSecond = svgaRoomLiveSecond;
    this.ivAvatarChampion = ivAvatarChampion;
    this.tvNameChampion = tvNameChampion;
    this.tvContributionChampion = tvContributionChampion;
    this.cosUserGradeChampion = cosUserGradeChampion;
    this.ivUserGradeChampion = ivUserGradeChampion;
    this.tvUserGradeChampion = tvUserGradeChampion;
    this.svgaRoomLiveChampion = svgaRoomLiveChampion;
    this.ivAvatarThird = ivAvatarThird;
    this.tvNameThird = tvNameThird;
    this.tvContributionThird = tvContributionThird;
    this.cosUserGradeThird = cosUserGradeThird;
    this.ivUserGradeThird = ivUserGradeThird;
    this.tvUserGradeThird = tvUserGradeThird;
    this.svgaRoomLiveThird = svgaRoomLiveThird;
    this.recyclerView = recyclerView;
    this.cosMyRanking = cosMyRanking;
    this.tvMyIndex = tvMyIndex;
    this.ivMyAvatar = ivMyAvatar;
    this.tvMyName = tvMyName;
    this.ivUserIdentity = ivUserIdentity;
    this.cosUserGrade = cosUserGrade;
    this.ivMyUserGrade = ivMyUserGrade;
    this.tvMyUserGrade = tvMyUserGrade;
    this.cosRoomGrade = cosRoomGrade;
    this.ivRoomGrade = ivRoomGrade;
    this.tvRoomGrade = tvRoomGrade;
    this.tvMyTotal = tvMyTotal;
    this.tvMyDifference = tvMyDifference;
    this.tvMyOnlineCount = tvMyOnlineCount;
    this.svgaRoomLiveMy = svgaRoomLiveMy;
  }

  /**
   * Returns LinearLayout, a narrower type than the View that ViewBinding declares, so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFragmentChatRoomFullRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The root then gets no layout
    // params from a parent until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFragmentChatRoomFullRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than the parent. With a non-null
    // parent, the root's layout_ attributes are still turned into params for that parent's type.
    View root = inflater.inflate(R.layout.chatroom_fragment_chat_room_full_rank, parent, false);
    // Both conditions must hold. attachToParent true with a null parent is quietly ignored, and
    // the root comes back detached.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomFragmentChatRoomFullRankBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout, for example when bind is given
    // a child instead of the layout's root.
    LinearLayout rootView = (LinearLayout) view;
    // findViewById walks the root and its whole subtree, one walk per id, so bind makes 37 walks.
    // The generic result is cast on assignment, so a view with the right id but another class
    // throws ClassCastException.
    ImageView ivAvatarSecond = rootView.findViewById(R.id.ivAvatarSecond);
    // A null result means the id is not in this tree. missing builds the exception and it is
    // thrown here, so no lookup after the first absent id runs.
    if (ivAvatarSecond == null) throw missing(rootView, R.id.ivAvatarSecond);
    TextView tvNameSecond = rootView.findViewById(R.id.tvNameSecond);
    if (tvNameSecond == null) throw missing(rootView, R.id.tvNameSecond);
    TextView tvContributionSecond = rootView.findViewById(R.id.tvContributionSecond);
    if (tvContributionSecond == null) throw missing(rootView, R.id.tvContributionSecond);
    FrameLayout cosUserGradeSecond = rootView.findViewById(R.id.cosUserGradeSecond);
    if (cosUserGradeSecond == null) throw missing(rootView, R.id.cosUserGradeSecond);
    ImageView ivUserGradeSecond = rootView.findViewById(R.id.ivUserGradeSecond);
    if (ivUserGradeSecond == null) throw missing(rootView, R.id.ivUserGradeSecond);
    TextView tvUserGradeSecond = rootView.findViewById(R.id.tvUserGradeSecond);
    if (tvUserGradeSecond == null) throw missing(rootView, R.id.tvUserGradeSecond);
    SVGAImageView svgaRoomLiveSecond = rootView.findViewById(R.id.svgaRoomLiveSecond);
    if (svgaRoomLiveSecond == null) throw missing(rootView, R.id.svgaRoomLiveSecond);
    // The Champion group is looked up after the Second group. If both lack a view, the error names
    // the one from the Second group.
    ImageView ivAvatarChampion = rootView.findViewById(R.id.ivAvatarChampion);
    if (ivAvatarChampion == null) throw missing(rootView, R.id.ivAvatarChampion);
    TextView tvNameChampion = rootView.findViewById(R.id.tvNameChampion);
    if (tvNameChampion == null) throw missing(rootView, R.id.tvNameChampion);
    TextView tvContributionChampion = rootView.findViewById(R.id.tvContributionChampion);
    if (tvContributionChampion == null) throw missing(rootView, R.id.tvContributionChampion);
    FrameLayout cosUserGradeChampion = rootView.findViewById(R.id.cosUserGradeChampion);
    if (cosUserGradeChampion == null) throw missing(rootView, R.id.cosUserGradeChampion);
    ImageView ivUserGradeChampion = rootView.findViewById(R.id.ivUserGradeChampion);
    if (ivUserGradeChampion == null) throw missing(rootView, R.id.ivUserGradeChampion);
    TextView tvUserGradeChampion = rootView.findViewById(R.id.tvUserGradeChampion);
    if (tvUserGradeChampion == null) throw missing(rootView, R.id.tvUserGradeChampion);
    SVGAImageView svgaRoomLiveChampion = rootView.findViewById(R.id.svgaRoomLiveChampion);
    if (svgaRoomLiveChampion == null) throw missing(rootView, R.id.svgaRoomLiveChampion);
    // The Third group follows the same seven-view pattern as the two groups above. Lookup order
    // only decides which absent id is reported first.
    ImageView ivAvatarThird = rootView.findViewById(R.id.ivAvatarThird);
    if (ivAvatarThird == null) throw missing(rootView, R.id.ivAvatarThird);
    TextView tvNameThird = rootView.findViewById(R.id.tvNameThird);
    if (tvNameThird == null) throw missing(rootView, R.id.tvNameThird);
    TextView tvContributionThird = rootView.findViewById(R.id.tvContributionThird);
    if (tvContributionThird == null) throw missing(rootView, R.id.tvContributionThird);
    FrameLayout cosUserGradeThird = rootView.findViewById(R.id.cosUserGradeThird);
    if (cosUserGradeThird == null) throw missing(rootView, R.id.cosUserGradeThird);
    ImageView ivUserGradeThird = rootView.findViewById(R.id.ivUserGradeThird);
    if (ivUserGradeThird == null) throw missing(rootView, R.id.ivUserGradeThird);
    TextView tvUserGradeThird = rootView.findViewById(R.id.tvUserGradeThird);
    if (tvUserGradeThird == null) throw missing(rootView, R.id.tvUserGradeThird);
    SVGAImageView svgaRoomLiveThird = rootView.findViewById(R.id.svgaRoomLiveThird);
    if (svgaRoomLiveThird == null) throw missing(rootView, R.id.svgaRoomLiveThird);
    // The remaining sixteen lookups cover the list and the fifteen views after it, in field order.
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) throw missing(rootView, R.id.recyclerView);
    LinearLayout cosMyRanking = rootView.findViewById(R.id.cosMyRanking);
    if (cosMyRanking == null) throw missing(rootView, R.id.cosMyRanking);
    TextView tvMyIndex = rootView.findViewById(R.id.tvMyIndex);
    if (tvMyIndex == null) throw missing(rootView, R.id.tvMyIndex);
    ImageView ivMyAvatar = rootView.findViewById(R.id.ivMyAvatar);
    if (ivMyAvatar == null) throw missing(rootView, R.id.ivMyAvatar);
    TextView tvMyName = rootView.findViewById(R.id.tvMyName);
    if (tvMyName == null) throw missing(rootView, R.id.tvMyName);
    ImageView ivUserIdentity = rootView.findViewById(R.id.ivUserIdentity);
    if (ivUserIdentity == null) throw missing(rootView, R.id.ivUserIdentity);
    // This id has no group suffix and is distinct from cosUserGradeSecond, cosUserGradeChampion
    // and cosUserGradeThird, so four FrameLayouts are bound with similar ids.
    FrameLayout cosUserGrade = rootView.findViewById(R.id.cosUserGrade);
    if (cosUserGrade == null) throw missing(rootView, R.id.cosUserGrade);
    ImageView ivMyUserGrade = rootView.findViewById(R.id.ivMyUserGrade);
    if (ivMyUserGrade == null) throw missing(rootView, R.id.ivMyUserGrade);
    TextView tvMyUserGrade = rootView.findViewById(R.id.tvMyUserGrade);
    if (tvMyUserGrade == null) throw missing(rootView, R.id.tvMyUserGrade);
    FrameLayout cosRoomGrade = rootView.findViewById(R.id.cosRoomGrade);
    if (cosRoomGrade == null) throw missing(rootView, R.id.cosRoomGrade);
    ImageView ivRoomGrade = rootView.findViewById(R.id.ivRoomGrade);
    if (ivRoomGrade == null) throw missing(rootView, R.id.ivRoomGrade);
    TextView tvRoomGrade = rootView.findViewById(R.id.tvRoomGrade);
    if (tvRoomGrade == null) throw missing(rootView, R.id.tvRoomGrade);
    TextView tvMyTotal = rootView.findViewById(R.id.tvMyTotal);
    if (tvMyTotal == null) throw missing(rootView, R.id.tvMyTotal);
    TextView tvMyDifference = rootView.findViewById(R.id.tvMyDifference);
    if (tvMyDifference == null) throw missing(rootView, R.id.tvMyDifference);
    TextView tvMyOnlineCount = rootView.findViewById(R.id.tvMyOnlineCount);
    if (tvMyOnlineCount == null) throw missing(rootView, R.id.tvMyOnlineCount);
    SVGAImageView svgaRoomLiveMy = rootView.findViewById(R.id.svgaRoomLiveMy);
    if (svgaRoomLiveMy == null) throw missing(rootView, R.id.svgaRoomLiveMy);
    // Every local is non-null at this point, since each null led to a throw above.
    return new ChatroomFragmentChatRoomFullRankBinding(rootView, ivAvatarSecond, tvNameSecond, tvContributionSecond, cosUserGradeSecond, ivUserGradeSecond, tvUserGradeSecond, svgaRoomLiveSecond, ivAvatarChampion, tvNameChampion, tvContributionChampion, cosUserGradeChampion, ivUserGradeChampion, tvUserGradeChampion, svgaRoomLiveChampion, ivAvatarThird, tvNameThird, tvContributionThird, cosUserGradeThird, ivUserGradeThird, tvUserGradeThird, svgaRoomLiveThird, recyclerView, cosMyRanking, tvMyIndex, ivMyAvatar, tvMyName, ivUserIdentity, cosUserGrade, ivMyUserGrade, tvMyUserGrade, cosRoomGrade, ivRoomGrade, tvRoomGrade, tvMyTotal, tvMyDifference, tvMyOnlineCount, svgaRoomLiveMy);
  }

  /**
   * Returns the exception rather than throwing it, so the throw happens in bind. getResourceName
   * gives a full name of the form package:id/entry, so an absent tvMyTotal shows as
   * ...:id/tvMyTotal. If the id has no resource at all, getResourceName throws
   * Resources.NotFoundException instead.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
