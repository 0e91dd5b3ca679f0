/*
 * Gives the chat room fragment typed access to its layout's views, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind looks up each required child by id, wraps the four included sub-layouts in their
 * own binding classes, and passes everything to the private constructor. An instance comes either
 * from inflate or from binding a root that was already inflated, and both paths end in bind. A
 * missing child view makes bind throw instead of returning a partly filled binding.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.module_chatroom.R;
import com.daltavia.module_chatroom.widget.ChatRoomLrcRecycleView;
import com.youth.banner.Banner;

/**
 * Each reference is final and set once in the constructor, so a binding stays tied to the root it
 * was built from for its whole life.
 */
public final class ChatroomFragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnSendMsg;

  @NonNull
  public final ConstraintLayout chatRoomFraParent;

  @NonNull
  public final ChatRoomLrcRecycleView chatRoomLrcRv;

  @NonNull
  public final TextView chatRoomMusicName;

  @NonNull
  public final FrameLayout chatRoomMusicPlayParent;

  @NonNull
  public final TextView chatRoomMusicTime;

  @NonNull
  public final ImageView chooseSongIcon;

  @NonNull
  public final ConstraintLayout cosBottomContainer;

  @NonNull
  public final ConstraintLayout cosBottomInputVIew;

  @NonNull
  public final ConstraintLayout cosBottomMicContainer;

  @NonNull
  public final LinearLayoutCompat cosRoomBannerContain;

  @NonNull
  public final ConstraintLayout cosRoomListContain;

  @NonNull
  public final FrameLayout cosRoomMicContain;

  @NonNull
  public final ConstraintLayout cosTopContainer;

  @NonNull
  public final EditText edInput;

  /**
   * Holds nested bindings rather than raw views: each is built by the included layout's own bind
   * on the child found by the include's id, and its fields reach the views inside that sub-layout.
   */
  @NonNull
  public final ChatroomIncludeRoomBottomLayoutBinding includedBottomMenuLayout;

  @NonNull
  public final ChatroomIncludeRoomMessageLayoutBinding includedMsgListLayout;

  @NonNull
  public final ChatroomIncludeRoomSeatManageLayoutBinding includedSeatManageLayout;

  @NonNull
  public final ChatroomIncludeRoomTopLayoutBinding includedTopBarLayout;

  @NonNull
  public final SVGAImageView progressBar;

  @NonNull
  public final View vBottomInputViewPlaceholder;

  @NonNull
  public final View viewEmptyBar;

  /**
   * A ViewStub reference is useful only until the stub is inflated, because inflating removes the
   * stub from the hierarchy and puts the inflated view in its place.
   */
  @NonNull
  public final ViewStub viewStubBox;

  @NonNull
  public final ViewStub viewStubGiftDelivering;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * before it gets here.
   */
  private ChatroomFragmentChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull Button btnSendMsg,
      @NonNull ConstraintLayout chatRoomFraParent, @NonNull ChatRoomLrcRecycleView chatRoomLrcRv,
      @NonNull TextView chatRoomMusicName, @NonNull FrameLayout chatRoomMusicPlayParent,
      @NonNull TextView chatRoomMusicTime, @NonNull ImageView chooseSongIcon,
      @NonNull ConstraintLayout cosBottomContainer, @NonNull ConstraintLayout cosBottomInputVIew,
      @NonNull ConstraintLayout cosBottomMicContainer,
      @NonNull LinearLayoutCompat cosRoomBannerContain,
      @NonNull ConstraintLayout cosRoomListContain, @NonNull FrameLayout cosRoomMicContain,
      @NonNull ConstraintLayout cosTopContainer, @NonNull EditText edInput,
      @NonNull ChatroomIncludeRoomBottomLayoutBinding includedBottomMenuLayout,
      @NonNull ChatroomIncludeRoomMessageLayoutBinding includedMsgListLayout,
      @NonNull ChatroomIncludeRoomSeatManageLayoutBinding includedSeatManageLayout,
      @NonNull ChatroomIncludeRoomTopLayoutBinding includedTopBarLayout,
      @NonNull SVGAImageView progressBar, @NonNull View vBottomInputViewPlaceholder,
      @NonNull View viewEmptyBar, @NonNull ViewStub viewStubBox,
      @NonNull ViewStub viewStubGiftDelivering) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSendMsg = btnSendMsg;
    this.chatRoomFraParent = chatRoomFraParent;
    this.chatRoomLrcRv = chatRoomLrcRv;
    this.chatRoomMusicName = chatRoomMusicName;
    this.chatRoomMusicPlayParent = chatRoomMusicPlayParent;
    this.chatRoomMusicTime = chatRoomMusicTime;
    this.chooseSongIcon = chooseSongIcon;
    this.cosBottomContainer = cosBottomContainer;
    this.cosBottomInputVIew = cosBottomInputVIew;
    this.cosBottomMicContainer = cosBottomMicContainer;
    this.cosRoomBannerContain = cosRoomBannerContain;
    this.cosRoomListContain = cosRoomListContain;
    this.cosRoomMicContain = cosRoomMicContain;
    this.cosTopContainer = cosTopContainer;
    this.edInput = edInput;
    this.includedBottomMenuLayout = includedBottomMenuLayout;
    this.includedMsgListLayout = includedMsgListLayout;
    this.includedSeatManageLayout = includedSeatManageLayout;
    this.includedTopBarLayout = includedTopBarLayout;
    this.progressBar = progressBar;
    this.vBottomInputViewPlaceholder = vBottomInputViewPlaceholder;
    this.viewEmptyBar = viewEmptyBar;
    this.viewStubBox = viewStubBox;
    this.viewStubGiftDelivering = viewStubGiftDelivering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root cast to ConstraintLayout, which is the view a caller attaches or
    // hands back as the fragment's content.
    return rootView;
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the root tag are not resolved against any
    // container; the three-argument form resolves them when a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. Attaching is then done with addView, and bind receives the same root either way.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chatroom_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id that failed.
    // For example, if edInput is absent, id equals R.id.edInput when the block is left, and the
    // views after it are never searched.
    missingId: {
      id = R.id.banner;
      // Lookups run in field order, so if several views are missing only the first one in this
      // order is reported.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      Button btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      // The root itself is chatRoomFraParent, so no search is made here; the cast throws
      // ClassCastException if the passed root is not a ConstraintLayout.
      ConstraintLayout chatRoomFraParent = (ConstraintLayout) rootView;

      id = R.id.chatRoomLrcRv;
      ChatRoomLrcRecycleView chatRoomLrcRv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLrcRv == null) {
        break missingId;
      }

      id = R.id.chatRoomMusicName;
      TextView chatRoomMusicName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicName == null) {
        break missingId;
      }

      id = R.id.chatRoomMusicPlayParent;
      FrameLayout chatRoomMusicPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicPlayParent == null) {
        break missingId;
      }

      id = R.id.chatRoomMusicTime;
      TextView chatRoomMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicTime == null) {
        break missingId;
      }

      id = R.id.chooseSongIcon;
      ImageView chooseSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongIcon == null) {
        break missingId;
      }

      id = R.id.cosBottomContainer;
      ConstraintLayout cosBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (cosBottomContainer == null) {
        break missingId;
      }

      id = R.id.cosBottomInputVIew;
      ConstraintLayout cosBottomInputVIew = ViewBindings.findChildViewById(rootView, id);
      if (cosBottomInputVIew == null) {
        break missingId;
      }

      id = R.id.cosBottomMicContainer;
      ConstraintLayout cosBottomMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (cosBottomMicContainer == null) {
        break missingId;
      }

      id = R.id.cosRoomBannerContain;
      LinearLayoutCompat cosRoomBannerContain = ViewBindings.findChildViewById(rootView, id);
      if (cosRoomBannerContain == null) {
        break missingId;
      }

      id = R.id.cosRoomListContain;
      ConstraintLayout cosRoomListContain = ViewBindings.findChildViewById(rootView, id);
      if (cosRoomListContain == null) {
        break missingId;
      }

      id = R.id.cosRoomMicContain;
      FrameLayout cosRoomMicContain = ViewBindings.findChildViewById(rootView, id);
      if (cosRoomMicContain == null) {
        break missingId;
      }

      id = R.id.cosTopContainer;
      ConstraintLayout cosTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (cosTopContainer == null) {
        break missingId;
      }

      id = R.id.edInput;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.includedBottomMenuLayout;
      // Looked up as a plain View, because the include's id names the included layout's root and
      // that root is given to the sub-layout's binding class.
      View includedBottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomMenuLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so a missing include is reported
      // under the include's own id before any view inside it is looked at.
      ChatroomIncludeRoomBottomLayoutBinding binding_includedBottomMenuLayout = ChatroomIncludeRoomBottomLayoutBinding.bind(includedBottomMenuLayout);

      id = R.id.includedMsgListLayout;
      View includedMsgListLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedMsgListLayout == null) {
        break missingId;
      }
      ChatroomIncludeRoomMessageLayoutBinding binding_includedMsgListLayout = ChatroomIncludeRoomMessageLayoutBinding.bind(includedMsgListLayout);

      id = R.id.includedSeatManageLayout;
      View includedSeatManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedSeatManageLayout == null) {
        break missingId;
      }
      ChatroomIncludeRoomSeatManageLayoutBinding binding_includedSeatManageLayout = ChatroomIncludeRoomSeatManageLayoutBinding.bind(includedSeatManageLayout);

      id = R.id.includedTopBarLayout;
      View includedTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedTopBarLayout == null) {
        break missingId;
      }
      ChatroomIncludeRoomTopLayoutBinding binding_includedTopBarLayout = ChatroomIncludeRoomTopLayoutBinding.bind(includedTopBarLayout);

      id = R.id.progressBar;
      SVGAImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vBottomInputViewPlaceholder;
      View vBottomInputViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomInputViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.viewEmptyBar;
      View viewEmptyBar = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBar == null) {
        break missingId;
      }

      id = R.id.viewStubBox;
      // A stub is found only while it is still uninflated. If the root passed to bind already had
      // this stub inflated, the lookup returns null and bind ends in the missing-view exception.
      ViewStub viewStubBox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBox == null) {
        break missingId;
      }

      id = R.id.viewStubGiftDelivering;
      ViewStub viewStubGiftDelivering = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGiftDelivering == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded. rootView is cast again for the root
      // field, which gives the same object as chatRoomFraParent.
      return new ChatroomFragmentChatRoomBinding((ConstraintLayout) rootView, banner, btnSendMsg,
          chatRoomFraParent, chatRoomLrcRv, chatRoomMusicName, chatRoomMusicPlayParent,
          chatRoomMusicTime, chooseSongIcon, cosBottomContainer, cosBottomInputVIew,
          cosBottomMicContainer, cosRoomBannerContain, cosRoomListContain, cosRoomMicContain,
          cosTopContainer, edInput, binding_includedBottomMenuLayout, binding_includedMsgListLayout,
          binding_includedSeatManageLayout, binding_includedTopBarLayout, progressBar,
          vBottomInputViewPlaceholder, viewEmptyBar, viewStubBox, viewStubGiftDelivering);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return of bind, and so of both
    // inflate methods, true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
