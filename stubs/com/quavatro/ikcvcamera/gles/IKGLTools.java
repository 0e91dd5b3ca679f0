// Stand-in for the face-effect engine's GL helpers (a native renderer can't run here).
package com.quavatro.ikcvcamera.gles;

public class IKGLTools {
    public static void destroyTexture(int texture) {
    }

    public static void destroyFramebuffer(int framebuffer) {
    }
}
