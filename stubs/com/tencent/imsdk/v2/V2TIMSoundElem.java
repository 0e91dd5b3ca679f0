// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

/** Voice element: the recorded file and its duration as given when the message was created. */
public class V2TIMSoundElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    /** The address to play; in this process the voice file's own path. */
    public void getUrl(V2TIMValueCallback<String> callback) {
        if (TextUtils.isEmpty(path)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "sound has no file");
        } else {
            ImStore.succeed(callback, path);
        }
    }
}
