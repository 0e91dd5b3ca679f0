// A view binding written by hand for layout live_item_home_live_recommend: the views the code reads.
package com.daltavia.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.daltavia.module_live.R;

/**
 * Holds a room card's ConstraintLayout root with its three images (picture, tag, level icon) and
 * four texts (level, name, city, heat), found by id.
 */
public final class LiveItemHomeLiveRecommendBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivImage;
    public final ImageView ivTag;
    public final ImageView ivLevelImg;
    public final TextView tvLevel;
    public final TextView tvName;
    public final TextView tvCity;
    public final TextView tvHotNum;

    /**
     * The parameters repeat ImageView and TextView types, so swapped arguments would still compile
     * but wire the wrong views. bind keeps the same order.
     */
    private LiveItemHomeLiveRecommendBinding(ConstraintLayout rootView, ImageView ivImage, ImageView ivTag, ImageView ivLevelImg, TextView tvLevel, TextView tvName, TextView tvCity, TextView tvHotNum) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivTag = ivTag;
        this.ivLevelImg = ivLevelImg;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvCity = tvCity;
        this.tvHotNum = tvHotNum;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.live_item_home_live_recommend, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LiveItemHomeLiveRecommendBinding bind(@NonNull View rootView) {
        // rootView must be the card's ConstraintLayout root, or the cast throws
        // ClassCastException. The seven lookups follow the constructor's parameter order.
        return new LiveItemHomeLiveRecommendBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivImage), rootView.findViewById(R.id.ivTag), rootView.findViewById(R.id.ivLevelImg), rootView.findViewById(R.id.tvLevel), rootView.findViewById(R.id.tvName), rootView.findViewById(R.id.tvCity), rootView.findViewById(R.id.tvHotNum));
    }
}
