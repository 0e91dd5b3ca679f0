// Part of the face-effect engine's camera module (stand-in; the engine is a native renderer): the
// interface of a per-frame texture processor.
package com.quavatro.ikcvcamera;

public interface IKCVTextureProcessHandler {
    void createGLResource(int width, int height);

    void destroyGLResource();

    int processTexture1(int textureId, int width, int height, int orientation);

    int processTexture(byte[] data, int width, int height, int rotateDegree, int colorFormat, IKCVCamera camera);
}
