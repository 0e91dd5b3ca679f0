package com.daltavia.frame.utils

import com.tencent.mmkv.MMKV

/** Key-value settings kept across starts. */
object MMKVUtils {
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun putBoolean(key: String, value: Boolean) = mmkv.encode(key, value)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)
    fun putInt(key: String, value: Int) = mmkv.encode(key, value)
    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)
    fun putLong(key: String, value: Long) = mmkv.encode(key, value)
    fun getLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)
    fun putString(key: String, value: String) = mmkv.encode(key, value)
    fun getString(key: String, defaultValue: String = ""): String = mmkv.decodeString(key, defaultValue) ?: defaultValue
}
