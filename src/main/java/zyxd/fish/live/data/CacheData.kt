package zyxd.fish.live.data

import com.callenia.baselibrary.utils.CacheDataUtils
import com.daltavia.frame.utils.MMKVUtils

/**
 * The app module's cached account and settings, kept across starts. The user id is the one the
 * base library's [com.callenia.baselibrary.utils.CacheData] holds.
 */
object CacheData {
    var mUserId: Long
        get() = com.callenia.baselibrary.utils.CacheData.mUserId
        set(value) {
            com.callenia.baselibrary.utils.CacheData.mUserId = value
        }

    /** 0 woman, 1 man. */
    var mSex: Int
        get() = com.callenia.baselibrary.utils.CacheData.mSex
        set(value) {
            com.callenia.baselibrary.utils.CacheData.mSex = value
        }

    /** SVIP is bought: false until the server says otherwise. */
    var isSVip: Boolean by stored(false)

    /** The SVIP "do not disturb" switch: 1 on, 0 off, null not loaded. */
    var svipDisturbSwitch: Int?
        get() = MMKVUtils.getInt("live_svipDisturbSwitch", -1).takeIf { it >= 0 }
        set(value) {
            MMKVUtils.putInt("live_svipDisturbSwitch", value ?: -1)
        }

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

    /** The account has finished signing in (verification included). */
    var isLogin: Boolean by stored(false)
    var loginType: Int by stored(0)
    /** 1: the account verifies with the real-person check; -1 unknown. */
    var verifyType: Int by stored(-1)
    var userPhoneNumber: String by stored("")

    /** Verification states: 0 none, 1 verified, 2 under review, 3 refused (with the reason). */
    var realNameVerifyState: Int by stored(0)
    var videoVerifyState: Int by stored(0)
    var realNameVerifyRefuse: String by stored("")
    var videoVerifyRefuse: String by stored("")

    /** The user chose not to be asked again before a gift is sent: the one the chat reads. */
    var forbidSendGift: Boolean
        get() = CacheDataUtils.getForbidSendGift()
        set(value) {
            CacheDataUtils.setForbidSendGift(value)
        }

    /** The home page's activity picture last downloaded. */
    var activityPicUrl: String by stored("")

    /** The call SDK's beauty levels, 0 to 100. */
    var beautyLevel: Int by stored(50)
    var whitenessLevel: Int by stored(50)
    var ruddyLevel: Int by stored(50)

    /** The sign-in state and the account it used. */
    var loginstate: Int by stored(0)
    var account: String by stored("")
    var loginNumber: String by stored("")
    var showVerifyGirlDialog: Boolean by stored(true)
    var unReadMsg: Long by stored(0L)
    var showGetMoneyDialog: Boolean by stored(false)
    var mInviteUserId: String by stored("")
    /** When the account registered. */
    var rgTime: Long by stored(0L)
    var activityQiXiValue: Long by stored(0L)
    var showHomeOnlineNotify: Boolean by stored(false)
    var videoTime: Int by stored(0)
    var hasUnreadReport: Boolean by stored(false)
    var isclosepush: Boolean by stored(false)

    private fun <T> stored(defaultValue: T) = MMKVUtils.stored(defaultValue, "live_")
}
