package com.daltavia.pins_rtc.bean

/** A music action the server sends to a room: which room, and the song and action. */
data class ChatRoomMusicPlayBean(val roomId: Long = 0L, val musicInfoVo: ChatRoomMusicInfoBean? = null)

/** A song of the room's playlist and what to do with it (1 play, 2 pause, 3 stop). */
data class ChatRoomMusicInfoBean(val musicId: Long = 0L, val musicName: String = "", val musicUrl: String = "", val action: Int = 0)
