package com.callenia.baselibrary.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.impageinfo;
import com.daltavia.frame.utils.MMKVUtils;
import com.google.gson.Gson;

/** Data kept across starts for quick display: each chat peer's page info. */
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

    /** A picture already decoded for the URL; none are kept in this build, so the caller loads it. */
    public static Drawable getDrawable(String url) {
        return null;
    }
}
