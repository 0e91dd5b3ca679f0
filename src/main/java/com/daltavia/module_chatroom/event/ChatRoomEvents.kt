package com.daltavia.module_chatroom.event

/** Show a user's card in the room. */
data class ChatRoomShowUserCardEvent(val userId: Long, val source: String)

/** The room's background changed. */
data class ChatRoomUpdateBgEvent(val roomBg: String)

/** The user took or left a seat while the room page was away. */
data class ChatRoomSelfMicChangeEvent(val serverRoomId: Long, val isOnSeat: Boolean, val isSelfMicOpen: Boolean)

/** The user's seat mic changed while the room page was away. */
data class ChatRoomSelfMuteChangeEvent(val serverRoomId: Long, val isMuted: Boolean)
