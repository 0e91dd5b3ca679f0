/*
 * Shapes of the app-start request and the server's answer to it.
 */
package com.callenia.baselibrary.bean

data class AppInitRequest(val channel: String, val appVer: String, val pkgName: String)

data class AppInitResult(val serverTime: Long = 0L, val channel: String = "")
