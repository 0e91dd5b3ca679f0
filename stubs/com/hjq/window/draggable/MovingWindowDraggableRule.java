// Small working replacement for EasyWindow's drag rule (com.hjq.window, not served): the window follows the finger.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;

public class MovingWindowDraggableRule {
    private float lastX;
    private float lastY;

    public void start(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // This stub moves the view by translation, while the real rule moves the
                    // window through the WindowManager.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    return v.performClick();
                default:
                    return false;
            }
        });
    }
}
