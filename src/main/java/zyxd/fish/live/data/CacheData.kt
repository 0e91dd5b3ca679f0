package zyxd.fish.live.data

import com.daltavia.frame.utils.MMKVUtils
import com.callenia.baselibrary.utils.CacheData as BaseCacheData

/** The app module's view of the signed-in user and of the messages tab's settings. */
object CacheData {
    /** The signed-in user, as the base library holds him. */
    var mUserId: Long
        get() = BaseCacheData.mUserId
        set(value) {
            BaseCacheData.mUserId = value
        }

    /** 0 woman, 1 man. */
    var mSex: Int
        get() = BaseCacheData.mSex
        set(value) {
            BaseCacheData.mSex = value
        }

    /** SVIP is bought: false until the server says otherwise. */
    var isSVip: Boolean = false

    /** The SVIP "do not disturb" switch: 1 on, 0 off, null not loaded. */
    var svipDisturbSwitch: Int? = null

    /** The conversation list's red-packet entry shows (closing it lasts for the day of [chatRedTime]). */
    var chatRedShow: Boolean
        get() = MMKVUtils.getBoolean("chatRedShow", true)
        set(value) {
            MMKVUtils.putBoolean("chatRedShow", value)
        }
    var chatRedTime: Long
        get() = MMKVUtils.getLong("chatRedTime", 0L)
        set(value) {
            MMKVUtils.putLong("chatRedTime", value)
        }

    /** The server lets the coins red-packet entry show. */
    var conversationCoinsShow: Boolean = false

    /** 1: the conversation list re-checks its order on the timer. */
    var sortType: Int = 0
    var iscloseRefresh: Boolean = false
    var iscloseRefresh2: Boolean = false
    var iscloseRefresh3: Boolean = false
    var iscloseRefresh4: Boolean = false

    /** Visitors not yet seen. */
    var whoLookMeNum: Int = 0
}
