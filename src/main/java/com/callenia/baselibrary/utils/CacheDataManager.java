package com.callenia.baselibrary.utils;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Pictures already loaded in this run, by URL. */
public class CacheDataManager {
    private static final Map<String, Drawable> drawables = new ConcurrentHashMap<>();

    /** The picture loaded from [url], or null when it isn't held. */
    public static Drawable getDrawable(String url) {
        return url == null ? null : drawables.get(url);
    }

    public static void putDrawable(String url, Drawable drawable) {
        if (url != null && drawable != null) drawables.put(url, drawable);
    }
}
