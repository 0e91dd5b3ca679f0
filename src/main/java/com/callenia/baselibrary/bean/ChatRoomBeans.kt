package com.callenia.baselibrary.bean

/** Ask to follow (like) a user. */
data class Follow(val userId: Long = 0L, val followUserId: Long = 0L)

/** Ask to stop following a user. */
data class CancelFollow(val userId: Long = 0L, val followUserId: Long = 0L)

/** Whether the user now follows the other one. */
data class FollowResult(val follow: Boolean = false)

/** The answer to "may I enter this room?": the room, its kind, and whether it asks for a password. */
data class ChatRoomCheckInfo(val roomId: Long = 0L, val roomType: Int = 0, val passwordSwitch: Boolean = false)

/** A room the server recommends. */
data class ChatRoomRecommendBean(val roomId: Long = 0L, val roomName: String = "", val roomType: Int = 0)
