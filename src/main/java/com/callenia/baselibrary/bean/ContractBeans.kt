package com.callenia.baselibrary.bean

/** A live room as the live page loads it. */
class LiveInfo(val roomId: Long = 0L, val anchorId: Long = 0L, val title: String? = null)

/** Which live room, for whom. */
class LiveInfoRequest(val userId: Long, val roomId: Long)

/** Asks for a live room's red packet. */
class LiveRedInfoRequest(val userId: Long, val roomId: Long, val redId: Long)

/** A live room's opened red packet. */
class OpenRedInfo(val coin: Int = 0)

/** Starts a live broadcast. */
class StartLive(val userId: Long, val title: String)

/** A rank list of users. */
class RankList(val list: List<Any>? = null)

/** The user's call records. */
class CallRecordList(val list: List<Any>? = null)

/** The user's visitors. */
class visiterList(val list: List<Any>? = null)

/** Whose profile or lists, asked by whom. */
class UserInfoRequest(val userId: Long, val targetId: Long)

/** A page of the user's follow, call or visitor list. */
class HomeFollow(val userId: Long, val page: Int)
