// Stand-in for the SVGA player's view (the real player is a renderer that is not served): an
// ImageView that plays nothing. An animation set on it has no frames, so a play with a set number
// of loops ends at once (onFinished, posted on the main thread); loops 0 runs until stopped. The
// sources of the animations started on it are kept in order (played), for tests.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SVGAImageView extends ImageView {
    public enum FillMode { Clear }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable finish = () -> {
        if (getCallback() != null) getCallback().onFinished();
    };
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    public final List<String> played = new ArrayList<>();

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setFillMode(FillMode fillMode) {
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        mainHandler.removeCallbacks(finish);
        if (videoItem != null) played.add(videoItem.source);
        if (videoItem != null && loops > 0) mainHandler.post(finish);
    }

    public void stopAnimation() {
        mainHandler.removeCallbacks(finish);
    }
}
