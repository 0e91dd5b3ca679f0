// Stand-in for the call SDK's engine (TRTC, a native audio/video SDK that can't run on a JVM): it
// keeps the switches the app sets and sends or plays nothing.
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static TRTCCloud instance;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void exitRoom() {
        localAudioMuted = false;
        remoteAudioMuted = false;
    }
}
