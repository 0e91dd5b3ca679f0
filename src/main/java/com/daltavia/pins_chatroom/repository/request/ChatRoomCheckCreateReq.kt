/*
 * Request body for the room-create check, carrying only a user id.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomCheckCreateReq(
    val userId: Long,
)
