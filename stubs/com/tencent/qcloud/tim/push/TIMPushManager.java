// Stand-in for the push SDK that keeps its state in memory in this process.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.push.interfaces.TIMPushCallback;

/** Records the push registration of this device; nothing is ever pushed. */
public class TIMPushManager {
    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private int sdkAppID;
    private String appKey;
    private boolean registered;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context, int sdkAppID, String appKey, TIMPushCallback callback) {
        synchronized (this) {
            this.sdkAppID = sdkAppID;
            this.appKey = appKey;
            registered = true;
        }
        answer(callback, null);
    }

    /** Succeeds whether or not the device was registered. */
    public void unRegisterPush(TIMPushCallback callback) {
        synchronized (this) {
            registered = false;
            sdkAppID = 0;
            appKey = null;
        }
        answer(callback, null);
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    public synchronized int getRegisteredAppID() {
        return sdkAppID;
    }

    public synchronized String getRegisteredAppKey() {
        return appKey;
    }

    @SuppressWarnings("unchecked")
    private static void answer(TIMPushCallback callback, Object data) {
        if (callback == null) return;
        Looper main = Looper.getMainLooper();
        Runnable r = () -> callback.onSuccess(data);
        if (main == null) r.run();
        else new Handler(main).post(r);
    }
}
