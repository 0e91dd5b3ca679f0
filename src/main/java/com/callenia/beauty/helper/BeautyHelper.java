/*
 * Adapts the BeautyImpl callbacks onto a GL render thread and a texture processor held in two
 * fields. yingKeStart creates and starts the thread, and yingKeCreateGLResource creates and sizes
 * the processor. Every other call checks its field for null first, so before setup or after
 * recycleRes it does nothing, or returns 0 or false.
 */
package com.callenia.beauty.helper;

import android.content.Context;

import com.callenia.baselibrary.callback.BeautyImpl;
import com.quavatro.ikcvcamera.IKCVTextureCustomProcess;
import com.quavatro.ikcvcamera.gles.IKCVGLThread;

public class BeautyHelper extends BeautyImpl {
    private final String TAG = "BeautyHelperYingKe_";
    private IKCVGLThread _glThread;
    private IKCVTextureCustomProcess mCustomProcess;
    /**
     * getReshape hands back this same array instance, so changes a caller makes to it show up in
     * later calls.
     */
    private String[] reshape = {"reshape_facethin", "reshape_eyeenlarge", "reshape_forehead", "reshape_nosethin", "reshape_mouth", "reshape_facelittle", "reshape_chin", "reshape_facenarrow", "reshape_cheek", "reshape_jaw"};

    public String[] getReshape() {
        return reshape;
    }

    @Override
    public void recycleRes() {
        // Only the references are cleared here; halt or destroy calls must come before this to
        // still reach the objects.
        _glThread = null;
        mCustomProcess = null;
    }

    @Override
    public void yingKeStart() {
        // Each call makes a new thread and overwrites the stored reference.
        _glThread = new IKCVGLThread();
        _glThread.start();
    }

    @Override
    public void yingKeCreateGLResource(Context context, int mVideoWidth, int mVideoHeight) {
        mCustomProcess = new IKCVTextureCustomProcess(context);
        // The processor's GL resources are sized to the video dimensions passed in.
        mCustomProcess.createGLResource(mVideoWidth, mVideoHeight);
    }

    @Override
    public void yingKeDestroyGLResource() {
        if (mCustomProcess != null) {
            mCustomProcess.destroyGLResource();
        }
    }

    @Override
    public int yingkeProcessTexture1(int texture, int width, int height, int rotation) {
        if (mCustomProcess != null) {
            // The rotation is always 90; the passed value is not used.
            return mCustomProcess.processTexture1(texture, width, height, 90);
        }
        // 0 is returned when no processor exists, for example before yingKeCreateGLResource runs.
        return 0;
    }

    @Override
    public boolean yingkeIsAlive() {
        // Any exception is printed and swallowed, and the method falls through to return false.
        try {
            if (_glThread != null) {
                return _glThread.isAlive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void yingkeHalt() {
        try {
            if (_glThread != null) {
                _glThread.halt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void yingKeInterrupt() {
        try {
            if (_glThread != null) {
                _glThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void yingKeRunOnRenderThread(Runnable r) {
        if (_glThread != null) {
            // With no thread, the runnable is silently dropped and never runs.
            _glThread.runOnRenderThread(r);
        }
    }

    @Override
    public void yingkeApplyParams(int effectType, boolean enable, String params) {
        if (mCustomProcess != null) {
            // The arguments go to the processor unchanged, and nothing happens before the
            // processor exists.
            mCustomProcess.applyParams(effectType, enable, params);
        }
    }
}
