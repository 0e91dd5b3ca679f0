package com.callenia.baselibrary.callback;

import android.content.Context;

/** A face-effect pipeline driven from a video call's frame callback, on its own GL thread. */
public abstract class BeautyImpl {
    public abstract void recycleRes();

    public abstract void yingKeStart();

    public abstract void yingKeCreateGLResource(Context context, int videoWidth, int videoHeight);

    public abstract void yingKeDestroyGLResource();

    /** Returns the id of the processed texture. */
    public abstract int yingkeProcessTexture1(int texture, int width, int height, int rotation);

    public abstract boolean yingkeIsAlive();

    public abstract void yingkeHalt();

    public abstract void yingKeInterrupt();

    public abstract void yingKeRunOnRenderThread(Runnable runnable);

    public abstract void yingkeApplyParams(int effectType, boolean enable, String params);
}
