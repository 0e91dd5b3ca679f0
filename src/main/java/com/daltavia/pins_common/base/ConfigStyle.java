package com.daltavia.pins_common.base;

import android.view.Gravity;

/** How a BaseDialogFragment sits: gravity, dim behind it, and whether back or an outside tap closes it. */
public class ConfigStyle {
    /** A sheet at the bottom of the screen. */
    public static final ConfigStyle BOTTOM = new ConfigStyle(Gravity.BOTTOM);

    public int gravity;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public float dimAmount = 0.5f;

    public ConfigStyle(int gravity) {
        this.gravity = gravity;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
