// Stand-in for the call SDK's (TRTC) engine, a device SDK that needs native code: one shared
// engine with the local camera preview, the beauty manager and the local video process listener.
// Audio switches of a voice room are kept and nothing is sent or played.
// There is no camera here: captureFrame stands for the camera delivering one frame while the
// preview runs; the frame goes through the process listener as the SDK would pass it.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener.TRTCVideoFrameListener processListener;
    private TXCloudVideoView previewView;
    private boolean glContext;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    /** Drops the shared engine, as a new process would start without one. */
    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewView = view;
    }

    public void stopLocalPreview() {
        previewView = null;
        if (processListener != null && glContext) processListener.onGLContextDestory();
        glContext = false;
    }

    public boolean isPreviewing() {
        return previewView != null;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        processListener = listener;
        glContext = false;
        return 0;
    }

    /** One camera frame while the preview runs: the frame shown, or null when there is no preview. */
    public TRTCCloudDef.TRTCVideoFrame captureFrame(int width, int height, int textureId) {
        if (previewView == null) return null;
        TRTCCloudDef.TRTCVideoFrame src = new TRTCCloudDef.TRTCVideoFrame();
        src.width = width;
        src.height = height;
        src.texture.textureId = textureId;
        TRTCCloudDef.TRTCVideoFrame dst = new TRTCCloudDef.TRTCVideoFrame();
        dst.width = width;
        dst.height = height;
        dst.texture.textureId = textureId;
        if (processListener != null) {
            if (!glContext) {
                glContext = true;
                processListener.onGLContextCreated();
            }
            processListener.onProcessVideoFrame(src, dst);
        }
        return dst;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /** Whether the own microphone sends nothing. */
    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void exitRoom() {
        localAudioMuted = false;
        remoteAudioMuted = false;
    }
}
