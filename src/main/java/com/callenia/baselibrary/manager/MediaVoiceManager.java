package com.callenia.baselibrary.manager;

import android.media.MediaPlayer;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.LogUtil;

/** Plays one voice message at a time; a new one stops the one playing. */
public class MediaVoiceManager {
    private static final MediaVoiceManager INSTANCE = new MediaVoiceManager();
    private MediaPlayer player;

    public static MediaVoiceManager getInstance() {
        return INSTANCE;
    }

    /** The callback gets 1 when the voice finished, 0 when it could not be played. */
    public void playVoice(String url, CallbackInt callback) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnCompletionListener(mp -> {
                stop();
                if (callback != null) callback.onBack(1);
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.e("MediaVoiceManager", "can't play " + url + ": " + e);
            stop();
            if (callback != null) callback.onBack(0);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
