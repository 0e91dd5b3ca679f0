// Stand-in for the call SDK's (TRTC) definitions, a device SDK that needs native code: the video
// frame handed to a local video process listener.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCTexture {
        public int textureId;
    }

    public static class TRTCVideoFrame {
        public int width;
        public int height;
        public TRTCTexture texture = new TRTCTexture();
    }
}
