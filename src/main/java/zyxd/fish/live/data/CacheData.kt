package zyxd.fish.live.data

import com.daltavia.frame.utils.MMKVUtils

/** The app module's settings, kept across starts. */
object CacheData {
    /** The user chose not to be asked again before a gift is sent. */
    var forbidSendGift: Boolean
        get() = MMKVUtils.getBoolean("forbidSendGift")
        set(value) {
            MMKVUtils.putBoolean("forbidSendGift", value)
        }

    /** The home page's activity picture last downloaded. */
    var activityPicUrl: String
        get() = MMKVUtils.getString("activityPicUrl")
        set(value) {
            MMKVUtils.putString("activityPicUrl", value)
        }
}
