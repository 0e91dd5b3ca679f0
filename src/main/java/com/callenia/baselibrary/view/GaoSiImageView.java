package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/** A picture shown blurred, with an optional colour mask drawn over it. */
public class GaoSiImageView extends AppCompatImageView {
    private int maskColor;
    private boolean showMask;

    public GaoSiImageView(Context context) {
        super(context);
    }

    public GaoSiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the picture (off the main thread) and blurs it; null when it can't be loaded. */
    public Bitmap getBitmap(String url, float radius) {
        try {
            Bitmap source = Glide.with(getContext()).asBitmap().load(url).submit(200, 200).get();
            return setGaussblur(source, radius);
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture blurred by scaling it down by the radius and back up. */
    public Bitmap setGaussblur(Bitmap source, float radius) {
        if (source == null) return null;
        int step = Math.max(1, (int) radius);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / step),
                Math.max(1, source.getHeight() / step), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void showMask() {
        showMask = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask) canvas.drawColor(maskColor);
    }
}
