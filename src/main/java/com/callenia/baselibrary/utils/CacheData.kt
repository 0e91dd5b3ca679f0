package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils

/** The signed-in user's data, kept across starts. */
object CacheData {
    var mUserId: Long by stored(0L)
    var mToken: String by stored("")
    var mNick: String by stored("")
    var mAvatar: String by stored("")
    var mSig: String by stored("")
    var mOssPath: String by stored("")
    var mSex: Int by stored(-1)
    /** The attribution SDK's device id, kept once it is known. */
    var numberData: String by stored("")
    /** When the messages tab was last opened. */
    var touchHomeTime: Long = 0L
    /** The id of the family group the user belongs to. */
    var mFamilyGroupId: String = ""
    /** Quick-accost users received since the count was last read, and their JSON, comma-separated. */
    var accost_num: Int = 0
    var accost_msg: String = ""
    /** "1": warn before sending a picture in a chat. */
    var chat_img_tag: String by stored("")
    var incomeUrl: String by stored("")
    /** The anti-cheat check of sent messages is on; with [ydTokenSwitch] it carries a device token. */
    var checkCheatSwitch: Boolean by stored(false)
    var ydTokenSwitch: Boolean by stored(false)
    var weekBean: String by stored("")

    private fun <T> stored(defaultValue: T) = MMKVUtils.stored(defaultValue)
}
