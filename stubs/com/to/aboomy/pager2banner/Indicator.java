// Stand-in for Pager2Banner (not served): a small replacement that hands on to ViewPager2.
package com.to.aboomy.pager2banner;

import android.view.View;

/** Shows which page of a Banner is current. */
public interface Indicator {
    View getView();

    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);
}
