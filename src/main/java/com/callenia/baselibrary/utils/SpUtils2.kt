package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils

/** Small values kept across starts, under the keys of [SpKey]. */
object SpUtils2 {
    fun putBoolean(key: String, value: Boolean) = MMKVUtils.putBoolean(key, value)
    fun putString(key: String, value: String) = MMKVUtils.putString(key, value)
}
