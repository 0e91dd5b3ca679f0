package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Plays an animated GIF in an image view. */
public class GifUtil {
    public static void show2(Activity activity, ImageView view, String url) {
        if (AppUtils.isPageFinish(activity) || view == null) return;
        Glide.with(activity).asGif().load(url).into(view);
    }
}
