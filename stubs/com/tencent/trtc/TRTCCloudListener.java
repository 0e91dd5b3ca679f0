// Stand-in for the call SDK's (TRTC) listeners, a device SDK that needs native code: the local
// video process listener that sees each camera frame before it is shown.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

        void onGLContextDestory();
    }
}
