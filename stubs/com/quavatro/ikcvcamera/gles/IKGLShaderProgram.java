// Stand-in for the face-effect engine's shader program (a native renderer can't run here).
package com.quavatro.ikcvcamera.gles;

public class IKGLShaderProgram {
    public IKGLShaderProgram(int type) {
    }

    public void release() {
    }
}
