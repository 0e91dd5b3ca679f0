package com.daltavia.pins_gift.repository.request

/** Asks for the gift panel of the user [userId] in the room [roomId] (0 outside rooms). */
data class GiftInfoReq(val userId: Long, val roomId: Long)
