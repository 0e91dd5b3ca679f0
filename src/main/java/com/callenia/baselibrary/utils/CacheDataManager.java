package com.callenia.baselibrary.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.impageinfo;
import com.daltavia.frame.utils.MMKVUtils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Data kept for quick display: each chat peer's page info (across starts) and decoded pictures. */
public class CacheDataManager {
    private static final String CHAT_PAGE = "chatPage_";

    /** The peer's page info as last loaded, or null. */
    public static impageinfo getChatPage(String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        String json = MMKVUtils.INSTANCE.getString(CHAT_PAGE + userId, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, impageinfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveChatPage(String userId, impageinfo info) {
        if (TextUtils.isEmpty(userId) || info == null) return;
        MMKVUtils.INSTANCE.putString(CHAT_PAGE + userId, new Gson().toJson(info));
    }

    private static final Map<String, Drawable> drawables = new ConcurrentHashMap<>();

    /** A picture already decoded for the URL, or null: the caller then loads it. */
    public static Drawable getDrawable(String url) {
        return url == null ? null : drawables.get(url);
    }

    public static void putDrawable(String url, Drawable drawable) {
        if (url != null && drawable != null) drawables.put(url, drawable);
    }
}
