// Small working replacement for EasyWindow (com.hjq.window, not served): a view floated over an
// activity's own window (its decor view), with only the calls the app makes.
package com.hjq.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.window.draggable.MovingWindowDraggableRule;

public class EasyWindow {
    private final Activity activity;
    private View contentView;
    private String tag;
    private int gravity = Gravity.CENTER;
    private float xPercent;
    private float yPercent;
    private MovingWindowDraggableRule draggableRule;

    private EasyWindow(Activity activity) {
        this.activity = activity;
    }

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity);
    }

    public EasyWindow setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        return this;
    }

    /**
     * The animation style is ignored in this stub, while the real EasyWindow applies it to the
     * window it shows.
     */
    public EasyWindow setWindowAnim(int animStyle) {
        return this;
    }

    /** Places the window by gravity, moved by a share of the screen's width and height. */
    public EasyWindow setWindowLocationPercent(int gravity, float xPercent, float yPercent) {
        this.gravity = gravity;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        return this;
    }

    public EasyWindow setWindowDraggableRule(MovingWindowDraggableRule rule) {
        this.draggableRule = rule;
        return this;
    }

    public EasyWindow setWindowTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getWindowTag() {
        return tag;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return contentView != null && contentView.getParent() != null;
    }

    /**
     * This stub adds the view to the activity's decor view, while the real EasyWindow adds it as a
     * separate window through the WindowManager.
     */
    public void show() {
        if (contentView == null || isShowing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        params.leftMargin = params.rightMargin = (int) (width * xPercent);
        params.topMargin = params.bottomMargin = (int) (height * yPercent);
        decor.addView(contentView, params);
        if (draggableRule != null) draggableRule.start(contentView);
        EasyWindowManager.add(this);
    }

    public void cancel() {
        if (isShowing()) ((ViewGroup) contentView.getParent()).removeView(contentView);
        EasyWindowManager.remove(this);
    }
}
