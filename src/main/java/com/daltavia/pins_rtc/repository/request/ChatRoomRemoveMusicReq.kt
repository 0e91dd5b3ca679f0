/*
 * Carries the user, room and music ids for one removal request.
 */
package com.daltavia.pins_rtc.repository.request

data class ChatRoomRemoveMusicReq(val userId: Long, val roomId: Long, val musicId: Long)
