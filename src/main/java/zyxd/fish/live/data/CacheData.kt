package zyxd.fish.live.data

import com.daltavia.frame.utils.MMKVUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

    /** The account has finished signing in (verification included). */
    var isLogin: Boolean by stored(false)
    var loginType: Int by stored(0)
    var userPhoneNumber: String by stored("")

    /** Verification states: 0 none, 1 verified, 2 under review, 3 refused (with the reason). */
    var realNameVerifyState: Int by stored(0)
    var videoVerifyState: Int by stored(0)
    var realNameVerifyRefuse: String by stored("")
    var videoVerifyRefuse: String by stored("")

    /** The user chose not to be asked again before a gift is sent. */
    var forbidSendGift: Boolean by stored(false)

    /** The home page's activity picture last downloaded. */
    var activityPicUrl: String by stored("")

    /** The call SDK's beauty levels, 0 to 100. */
    var beautyLevel: Int by stored(50)
    var whitenessLevel: Int by stored(50)
    var ruddyLevel: Int by stored(50)

    @Suppress("UNCHECKED_CAST")
    private fun <T> stored(defaultValue: T) = object : ReadWriteProperty<Any, T> {
        private fun key(property: KProperty<*>) = "live_" + property.name

        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (defaultValue) {
            is Int -> MMKVUtils.getInt(key(property), defaultValue)
            is Boolean -> MMKVUtils.getBoolean(key(property), defaultValue)
            else -> MMKVUtils.getString(key(property), defaultValue as String)
        } as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            when (value) {
                is Int -> MMKVUtils.putInt(key(property), value)
                is Boolean -> MMKVUtils.putBoolean(key(property), value)
                else -> MMKVUtils.putString(key(property), value as String)
            }
        }
    }
}
