/*
 * Holds the request bodies that the room calls send. Each one is a plain data class carrying the
 * acting user's userId plus the values its endpoint needs.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomBaseReq(val userId: Long, val roomId: Long)

data class ChatRoomCheckReq(val userId: Long, val roomId: Long)

data class ChatRoomCreateRoomReq(val userId: Long, val roomName: String, val roomType: Int)

data class ChatRoomExitRoomReq(val userId: Long, val roomId: Long, val closeType: Int)

/** [userId] acts on [targetUserId]. */
data class ChatRoomKickUserReq(val userId: Long, val roomId: Long, val targetUserId: Long)

/**
 * userId is whoever acts, which is the user himself when he leaves his own seat; position is the
 * seat.
 */
data class ChatRoomMicDownReq(val userId: Long, val roomId: Long, val targetUserId: Long, val position: Int)

data class ChatRoomMicInfoReq(val userId: Long, val roomId: Long, val position: Int)

/** [type] 1 closes (or locks), 2 opens. */
data class ChatRoomMuteMicReq(val userId: Long, val roomId: Long, val position: Int, val type: Int)

data class ChatRoomUploadCoverReq(val userId: Long, val roomId: Long, val roomCover: String)

data class ChatRoomVerifyRoomPswReq(val userId: Long, val roomId: Long, val password: String)
