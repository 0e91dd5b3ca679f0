package com.daltavia.pins_chatroom.event

/** The room closed: by this user ([fromUser]) or by the server. */
data class ChatRoomCloseEvent(val roomId: Long, val fromUser: Boolean, val closeType: Int)

/** The room list should load again. */
data class ChatRoomRefreshRoomListEvent(val source: String)
