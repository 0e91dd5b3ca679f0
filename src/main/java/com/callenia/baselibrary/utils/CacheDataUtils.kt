/*
 * Getter and setter pairs over MMKVUtils, each pair reading and writing one fixed key, so a value
 * set here is read back after restarts under that same key.
 */
package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils

/** Small settings kept across starts. */
object CacheDataUtils {
    fun getReRunKey(): String = MMKVUtils.getString("reRunKey")
    fun setReRunKey(value: String) = MMKVUtils.putString("reRunKey", value)
    fun getChannelKey(): String = MMKVUtils.getString("channelKey")
    fun setChannelKey(value: String) = MMKVUtils.putString("channelKey", value)
    fun getLoginState(): Boolean = MMKVUtils.getBoolean("loginState")
    fun setLoginState(value: Boolean) = MMKVUtils.putBoolean("loginState", value)
    fun getNotifyCallingInfo(): String = MMKVUtils.getString("notifyCallingInfo")
    fun setNotifyCallingInfo(value: String) = MMKVUtils.putString("notifyCallingInfo", value)
    fun getForbidSendGift(): Boolean = MMKVUtils.getBoolean("forbidSendGift")
    fun setForbidSendGift(value: Boolean) = MMKVUtils.putBoolean("forbidSendGift", value)
    /**
     * The id list is kept as one string; how ids are joined inside it is up to the callers.
     */
    fun getDynamicIdList(): String = MMKVUtils.getString("dynamicIdList")
    fun setDynamicIdList(value: String) = MMKVUtils.putString("dynamicIdList", value)
}
