// Stand-in for Pager2Banner (not served): a small replacement that hands on to ViewPager2.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A row of dots, the current page's in the selected colour. */
public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private int color = Color.LTGRAY;
    private int selectedColor = Color.DKGRAY;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectedColor = color;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        current = 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = count == 0 ? 0 : position % count;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The size is fixed at 10dp per dot wide and 8dp high. The library's IndicatorView takes
        // its dot radius and spacing from setters this stub lacks.
        setMeasuredDimension((int) (count * 10 * d), (int) (8 * d));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : color);
            canvas.drawCircle((i * 10 + 5) * d, 4 * d, 3 * d, paint);
        }
    }
}
