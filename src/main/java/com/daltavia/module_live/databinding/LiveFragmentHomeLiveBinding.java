// A view binding written by hand for layout live_fragment_home_live: the views the code reads.
package com.daltavia.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.daltavia.module_live.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the home live screen's root layout, its tab strip and its page pager, found by id in the
 * inflated layout.
 */
public final class LiveFragmentHomeLiveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    /**
     * Private: instances come only from inflate or bind.
     */
    private LiveFragmentHomeLiveBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.live_fragment_home_live, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LiveFragmentHomeLiveBinding bind(@NonNull View rootView) {
        // rootView must be the layout's LinearLayout root, or the cast throws ClassCastException.
        // Both children are looked up by their ids under it.
        return new LiveFragmentHomeLiveBinding((LinearLayout) rootView, rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.viewPager2));
    }
}
