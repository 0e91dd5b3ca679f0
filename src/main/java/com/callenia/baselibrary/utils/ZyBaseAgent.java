package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.manager.PageManager;

/** The main-thread handler, the Application and the activity in front. */
public class ZyBaseAgent {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /** The activity last resumed, while it is alive, as the type the caller takes it as. */
    @SuppressWarnings("unchecked")
    public static <T extends FragmentActivity> T getActivity() {
        Activity activity = PageManager.INSTANCE.getTopActivity();
        return activity instanceof FragmentActivity ? (T) activity : null;
    }

    /** What to do with the activity in front. */
    public interface ActivityCallback {
        void onActivity(FragmentActivity activity);
    }

    /** Runs [callback] with the activity in front, if there is one. */
    public static void getActivity(ActivityCallback callback) {
        FragmentActivity activity = getActivity();
        if (activity != null && callback != null) callback.onActivity(activity);
    }
}
