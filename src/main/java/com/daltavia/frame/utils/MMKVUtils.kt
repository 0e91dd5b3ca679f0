/*
 * Reads and writes typed settings in the default MMKV store, and offers a property delegate that
 * stores a property under the prefix plus the property's name. The delegate picks the typed
 * accessor from the runtime type of the value it handles. Each getter returns the given default
 * when the key is absent.
 */
package com.daltavia.frame.utils

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Key-value settings kept across starts. */
object MMKVUtils {
    /**
     * Looked up on each access instead of being held in a field.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun putBoolean(key: String, value: Boolean) = mmkv.encode(key, value)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)
    fun putInt(key: String, value: Int) = mmkv.encode(key, value)
    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)
    fun putLong(key: String, value: Long) = mmkv.encode(key, value)
    fun getLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)
    fun putString(key: String, value: String) = mmkv.encode(key, value)
    /**
     * A null from MMKV also falls back to the default, so the result is never null.
     */
    fun getString(key: String, defaultValue: String = ""): String = mmkv.decodeString(key, defaultValue) ?: defaultValue

    /** A property kept under its own name (after [prefix]); Long, Int, Boolean or String. */
    @Suppress("UNCHECKED_CAST")
    fun <T> stored(defaultValue: T, prefix: String = "") = object : ReadWriteProperty<Any, T> {
        // The branch follows the default's runtime type, not what is stored under the key.
        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (defaultValue) {
            is Long -> getLong(prefix + property.name, defaultValue)
            is Int -> getInt(prefix + property.name, defaultValue)
            is Boolean -> getBoolean(prefix + property.name, defaultValue)
            else -> getString(prefix + property.name, defaultValue as String)
        } as T

        // The branch follows the runtime type of the value being written.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            when (value) {
                is Long -> putLong(prefix + property.name, value)
                is Int -> putInt(prefix + property.name, value)
                is Boolean -> putBoolean(prefix + property.name, value)
                else -> putString(prefix + property.name, value as String)
            }
        }
    }
}
