// Stand-in for the face-effect engine's GL thread (a native renderer can't run here): a plain
// thread that runs the posted work in order until halted.
package com.quavatro.ikcvcamera.gles;

import java.util.concurrent.LinkedBlockingQueue;

public class IKCVGLThread extends Thread {
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public IKCVGLThread() {
        super("IKCVGLThread");
        setDaemon(true);
    }

    public void runOnRenderThread(Runnable runnable) {
        if (running) queue.add(runnable);
    }

    public void halt() {
        running = false;
        queue.add(() -> { });
    }

    @Override
    public void run() {
        try {
            while (running) {
                queue.take().run();
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
