// A view binding written by hand for layout live_item_home_live_recommend_banner: the views the code reads.
package com.daltavia.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_live.R;
import com.youth.banner.Banner;

/**
 * Holds a banner row's FrameLayout root and the Banner view inside it, found by id in the inflated
 * layout.
 */
public final class LiveItemHomeLiveRecommendBannerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Banner banner;

    /**
     * Private: instances come only from inflate or bind.
     */
    private LiveItemHomeLiveRecommendBannerBinding(FrameLayout rootView, Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.live_item_home_live_recommend_banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBannerBinding bind(@NonNull View rootView) {
        // rootView must be the row's FrameLayout root, or the cast throws ClassCastException.
        return new LiveItemHomeLiveRecommendBannerBinding((FrameLayout) rootView, rootView.findViewById(R.id.banner));
    }
}
