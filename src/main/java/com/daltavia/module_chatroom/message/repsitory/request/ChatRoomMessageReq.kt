package com.daltavia.module_chatroom.message.repsitory.request

/** A text said in a room: checked and kept by the server before it goes out by IM. */
data class ChatRoomMessageReq(
    val userId: Long,
    val groupId: String,
    val roomLogTag: String,
    val msgType: Int,
    val content: String,
    val atUserIds: List<String>?,
)
