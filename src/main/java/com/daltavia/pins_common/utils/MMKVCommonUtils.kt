/*
 * Typed wrapper over MMKVUtils that takes MMKVCommonKey values instead of raw strings. Each put
 * and get converts the key through createKey and passes the value or the caller's default straight
 * through, adding no caching or conversion of its own.
 */
package com.daltavia.pins_common.utils

import com.daltavia.frame.utils.MMKVUtils

object MMKVCommonUtils {

    /**
     * Boolean类型 存入
     */
    fun putBoolean(key: MMKVCommonKey, value: Boolean) {
        // The stored key is key.toString(), so two keys with the same string form share one entry.
        MMKVUtils.putBoolean(createKey(key), value)
    }

    /**
     * Boolean类型 获取
     */
    fun getBoolean(key: MMKVCommonKey, defaultValue: Boolean): Boolean {
        return MMKVUtils.getBoolean(createKey(key), defaultValue)
    }

    /**
     * Int类型 存入
     */
    fun putInt(key: MMKVCommonKey, value: Int) {
        MMKVUtils.putInt(createKey(key), value)
    }

    /**
     * Int类型 获取
     */
    fun getInt(key: MMKVCommonKey, defaultValue: Int): Int {
        return MMKVUtils.getInt(createKey(key), defaultValue)
    }

    /**
     * String类型 存入
     */
    fun putString(key: MMKVCommonKey, value: String) {
        MMKVUtils.putString(createKey(key), value)
    }

    /**
     * String类型 获取
     */
    fun getString(key: MMKVCommonKey, defaultValue: String): String {
        return MMKVUtils.getString(createKey(key), defaultValue)
    }

    /**
     * 根据key 生成存储键
     */
    private fun createKey(key: MMKVCommonKey) = key.toString()
}
