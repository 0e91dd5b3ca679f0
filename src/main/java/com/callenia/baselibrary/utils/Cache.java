package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small flags kept across starts, in the app's own preferences file. */
public class Cache {
    private static Cache instance;
    private final SharedPreferences preferences;

    private Cache() {
        preferences = KBaseAgent.Companion.getContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static synchronized Cache getInstance() {
        if (instance == null) instance = new Cache();
        return instance;
    }

    /** The same instance; the context is not needed, the preferences are the app's. */
    public static Cache getInstance(Context context) {
        return getInstance();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
