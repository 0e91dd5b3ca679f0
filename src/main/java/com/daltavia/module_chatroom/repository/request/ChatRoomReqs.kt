package com.daltavia.module_chatroom.repository.request

// Request bodies of the room's server calls; userId is always the signed-in user.

data class ChatRoomDetailsReq(val userId: Long, val roomId: Long)

/** [relation] picks the list (5: visits); [page] starts at 1. */
data class ChatRoomUserInforListReq(val userId: Long, val relation: Int, val page: Int)

data class ChatRoomBannerListReq(val userId: Long, val roomId: Long)

data class ChatRoomChooseMusicReq(val userId: Long, val roomId: Long, val musicId: Long)

data class ChatRoomEmptyCounterReq(val userId: Long, val roomId: Long, val targetUserId: Long)

data class ChatRoomEnterRoomReq(val userId: Long, val roomId: Long, val entranceType: Int)

data class ChatRoomFixRoomInfoReq(val userId: Long, val roomId: Long, val roomNotice: String)

/** [followState] 1 follows the room, 2 stops following it. */
data class ChatRoomFollowReq(val userId: Long, val roomId: Long, val followState: Int)

/** [rankType] 1 wealth, 2 charm, 3 room stars, 4 room level; [dateType] the period. */
data class ChatRoomFullRankReq(val userId: Long, val rankType: Int, val dateType: Int)

data class ChatRoomInfoCardReq(val userId: Long, val roomId: Long, val targetUserId: Long)

/** [optType] the setting (107 chat, 108 counter, 109 password, 111 link mic, 112 music); [value] its new value. */
data class ChatRoomModifyInfoReq(val userId: Long, val roomId: Long, val optType: Int, val value: String)

data class ChatRoomMusicReq(val userId: Long, val roomId: Long, val page: Int)

/** [type] 1 sets (manager, mute), 2 removes. */
data class ChatRoomOperateUserReq(val userId: Long, val roomId: Long, val targetUserId: Long, val type: Int)

data class ChatRoomPartyBoxReq(val userId: Long, val roomId: Long)

/** A room's ranking: [rankType] 5 contributions, 6 charm. */
data class ChatRoomRankReq(val userId: Long, val roomId: Long, val rankType: Int, val dateType: Int)

data class ChatRoomReceivePartyBoxReq(val userId: Long, val roomId: Long, val boxId: Long)

data class ChatRoomRoomListReq(val userId: Long, val page: Int)

data class ChatRoomSendGiftReq(val userId: Long, val roomId: Long, val targetUserIds: List<Long>, val giftId: Int, val giftNum: Int, val roomLogTag: String)
