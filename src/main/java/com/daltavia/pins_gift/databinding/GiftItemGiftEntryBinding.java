// A view binding written by hand for layout gift_item_gift_entry: the views the code reads.
package com.daltavia.pins_gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.daltavia.pins_gift.R;

/**
 * Holds the views of one gift cell, looked up by id once in bind, so callers read fields instead
 * of searching each time.
 */
public final class GiftItemGiftEntryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The same object as the root, because bind passes the root view for both.
     */
    public final ConstraintLayout cosGiftContainer;
    public final ImageView ivGiftIcon;
    public final ImageView ivGiftTags;
    public final TextView tvGiftName;
    public final TextView tvGiftPrice;
    /**
     * Each looked-up field is null if the layout lacks its id, and bind doesn't check.
     */
    public final TextView tvPropsNum;

    private GiftItemGiftEntryBinding(ConstraintLayout rootView, ConstraintLayout cosGiftContainer, ImageView ivGiftIcon, ImageView ivGiftTags, TextView tvGiftName, TextView tvGiftPrice, TextView tvPropsNum) {
        this.rootView = rootView;
        this.cosGiftContainer = cosGiftContainer;
        this.ivGiftIcon = ivGiftIcon;
        this.ivGiftTags = ivGiftTags;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvPropsNum = tvPropsNum;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftItemGiftEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftItemGiftEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and attaching is done below, so a true flag
        // with a null parent throws on addView.
        View root = inflater.inflate(R.layout.gift_item_gift_entry, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GiftItemGiftEntryBinding bind(@NonNull View rootView) {
        // Casts the root to ConstraintLayout, so a different root type throws ClassCastException.
        return new GiftItemGiftEntryBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rootView.findViewById(R.id.ivGiftIcon), rootView.findViewById(R.id.ivGiftTags), rootView.findViewById(R.id.tvGiftName), rootView.findViewById(R.id.tvGiftPrice), rootView.findViewById(R.id.tvPropsNum));
    }
}
