/*
 * Stores the licence in MMKV as Gson JSON under one key and reads it back.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.AppDownloadLicense
import com.daltavia.frame.utils.MMKVUtils
import com.google.gson.Gson

/** The effect licence last downloaded. */
object AppConfig {
    private const val KEY_LICENSE = "effect_license_config"

    /**
     * An empty stored string gives null instead of being parsed.
     */
    @JvmStatic
    fun getLicenseConfig(): AppDownloadLicense? =
        MMKVUtils.getString(KEY_LICENSE).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, AppDownloadLicense::class.java) }

    /**
     * Overwrites the earlier licence under the same key.
     */
    @JvmStatic
    fun saveLicenseConfig(license: AppDownloadLicense) = MMKVUtils.putString(KEY_LICENSE, Gson().toJson(license))
}
