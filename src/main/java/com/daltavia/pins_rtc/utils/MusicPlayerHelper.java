package com.daltavia.pins_rtc.utils;

import com.daltavia.pins_rtc.bean.ChatRoomMusicInfoBean;

/** The room's background music: the song the server says is playing, and its volume (0-100). */
public class MusicPlayerHelper {
    public static final MusicPlayerHelper instance = new MusicPlayerHelper();

    private ChatRoomMusicInfoBean current;
    private int volume = 100;

    public static MusicPlayerHelper getInstance() {
        return instance;
    }

    public void updateVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public int getVolume() {
        return volume;
    }

    /** Follows the server's action: a stop (3) clears the song, anything else makes it the current one. */
    public void receiveMusicActionFromServer(ChatRoomMusicInfoBean music) {
        current = music == null || music.getAction() == 3 ? null : music;
    }

    public ChatRoomMusicInfoBean getCurrent() {
        return current;
    }
}
