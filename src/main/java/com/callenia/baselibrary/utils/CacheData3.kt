package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils

/** Per-account flags of the main page's dialogs and checks, kept across starts, and pages' links. */
object CacheData3 {
    var showUpdateApp: Boolean by stored(false)
    var showDailyHello: Boolean by stored(false)
    var showDailySign: Boolean by stored(false)
    var showReComebackGift: Boolean by stored(false)
    var showNewComerGift: Boolean by stored(false)
    var homeInitConfig: String by stored("")
    var verifyRealSuccessOld: Boolean by stored(false)
    var logonHome: Boolean by stored(false)
    var secondLogin: Boolean by stored(false)
    var needSecondLoginState: Int by stored(-1)
    var dailyBoyHello: String by stored("")
    var uploadAvatarTime: Long by stored(0L)
    var onlineCustomUrl: String by stored("")
    var onlineCustomNum: String by stored("")

    /** The love-story page a banner opened last, while the app runs. */
    var shareLoveHomeUrl: String = ""

    private fun <T> stored(defaultValue: T) = MMKVUtils.stored(defaultValue, "cd3_")
}
