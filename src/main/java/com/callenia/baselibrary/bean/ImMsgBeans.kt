package com.callenia.baselibrary.bean

import com.google.gson.JsonObject

/** A custom IM message in the new shape: `{"type": ..., "body": {...}}`. */
class CommonNewCustomImMsgBean<T>(val type: String? = null, val body: T? = null)

/** A custom IM message in the old shape: `{"data": {...}}`. */
class CommonOldCustomImMsgBean<T>(val data: T? = null)

/** The body of an `EVENT_TRIGGER_APP` message: which app event the server triggers. */
class CommonImTriggerAppInfo(val eventTrigger: String? = null)

/** A full-screen float (barrage) shown across the app. */
class GlobalFloatScreenInfoBean(val content: String? = null, val userId: Long = 0L, val userName: String? = null)

/** A server notice: its business id and raw body. */
class NotifyInfoBase(val businessID: String? = null, val body: JsonObject? = null)

/** A reward (red packet) the server hands out to all users. */
class RewardInfo(val title: String? = null, val coin: Int = 0)

/** A task red packet the user received. */
class TaskRedPacket(val businessID: String?, val body: TaskRedPacketBody)

class TaskRedPacketBody(val type: Int = 0, val title: String? = null, val coin: Int = 0)

/** The user reached a new level. */
class UserUpRemindMsg(val body: UserUpRemindBody? = null) {
    class UserUpRemindBody(val level: Int = 0, val content: String? = null)
}
