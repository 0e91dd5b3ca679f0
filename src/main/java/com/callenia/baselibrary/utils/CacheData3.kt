package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

    @Suppress("UNCHECKED_CAST")
    private fun <T> stored(defaultValue: T) = object : ReadWriteProperty<Any, T> {
        private fun key(property: KProperty<*>) = "cd3_" + property.name

        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (defaultValue) {
            is Long -> MMKVUtils.getLong(key(property), defaultValue)
            is Int -> MMKVUtils.getInt(key(property), defaultValue)
            is Boolean -> MMKVUtils.getBoolean(key(property), defaultValue)
            else -> MMKVUtils.getString(key(property), defaultValue as String)
        } as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            when (value) {
                is Long -> MMKVUtils.putLong(key(property), value)
                is Int -> MMKVUtils.putInt(key(property), value)
                is Boolean -> MMKVUtils.putBoolean(key(property), value)
                else -> MMKVUtils.putString(key(property), value as String)
            }
        }
    }
}
