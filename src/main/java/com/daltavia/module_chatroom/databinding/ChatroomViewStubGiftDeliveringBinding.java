// Hand-written view binding for res/layout/chatroom_view_stub_gift_delivering.xml: binds exactly the views the code reads.
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds a FrameLayout root with five children, including a ProgressBar and an SVGAImageView. bind
 * accepts any already-inflated root, such as one returned from a ViewStub, as long as it is a
 * FrameLayout.
 */
public final class ChatroomViewStubGiftDeliveringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout llGiftDeliverTimes;
  @NonNull
  public final ImageView ivGiftIcon;
  @NonNull
  public final TextView tvGiftDeliverTimes;
  /**
   * Typed ProgressBar, so a different widget under pbDeliverCountdown fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final ProgressBar pbDeliverCountdown;
  @NonNull
  public final SVGAImageView svgaDeliverSend;

  private ChatroomViewStubGiftDeliveringBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llGiftDeliverTimes, @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftDeliverTimes, @NonNull ProgressBar pbDeliverCountdown, @NonNull SVGAImageView svgaDeliverSend) {
    this.rootView = rootView;
    this.llGiftDeliverTimes = llGiftDeliverTimes;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftDeliverTimes = tvGiftDeliverTimes;
    this.pbDeliverCountdown = pbDeliverCountdown;
    this.svgaDeliverSend = svgaDeliverSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no layout params are produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which is the
    // view bind needs to cast.
    View root = inflater.inflate(R.layout.chatroom_view_stub_gift_delivering, parent, false);
    // The attach is done here instead, and only when a parent is present.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout.
    FrameLayout rootView = (FrameLayout) view;
    LinearLayout llGiftDeliverTimes = rootView.findViewById(R.id.llGiftDeliverTimes);
    if (llGiftDeliverTimes == null) throw missing(rootView, R.id.llGiftDeliverTimes);
    ImageView ivGiftIcon = rootView.findViewById(R.id.ivGiftIcon);
    if (ivGiftIcon == null) throw missing(rootView, R.id.ivGiftIcon);
    TextView tvGiftDeliverTimes = rootView.findViewById(R.id.tvGiftDeliverTimes);
    if (tvGiftDeliverTimes == null) throw missing(rootView, R.id.tvGiftDeliverTimes);
    ProgressBar pbDeliverCountdown = rootView.findViewById(R.id.pbDeliverCountdown);
    if (pbDeliverCountdown == null) throw missing(rootView, R.id.pbDeliverCountdown);
    SVGAImageView svgaDeliverSend = rootView.findViewById(R.id.svgaDeliverSend);
    // The last check. When several ids are missing, the earliest one in this order is reported.
    if (svgaDeliverSend == null) throw missing(rootView, R.id.svgaDeliverSend);
    return new ChatroomViewStubGiftDeliveringBinding(rootView, llGiftDeliverTimes, ivGiftIcon, tvGiftDeliverTimes, pbDeliverCountdown, svgaDeliverSend);
  }

  /**
   * Returns an exception whose message names the id by its resource name; callers throw it
   * themselves.
   */
  private static NullPointerException missing(View root, int id) {
    return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
