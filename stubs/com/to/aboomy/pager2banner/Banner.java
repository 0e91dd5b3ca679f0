// Stand-in for Pager2Banner (not served): a small replacement that hands on to ViewPager2.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Pages of an adapter in a ViewPager2, turned on a timer while auto-play is on, with an indicator at the bottom. */
public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private Indicator indicator;
    private boolean autoPlay = true;
    private long turningTime = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
                // Past the last page this jumps back to page 0, where Pager2Banner loops without
                // end by padding its adapter.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getItemCount());
                postDelayed(this, turningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return pager;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        if (indicator != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            addView(indicator.getView(), lp);
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
        return this;
    }

    public Banner setAutoTurningTime(long turningTime) {
        this.turningTime = turningTime;
        restart();
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
                }
            });
            if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
        }
        restart();
        return this;
    }

    private void restart() {
        removeCallbacks(turn);
        if (autoPlay) postDelayed(turn, turningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning restarts only through a setter, not when the view is attached again, and touches
        // never pause it. Pager2Banner starts turning when attached and stops while touched.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
