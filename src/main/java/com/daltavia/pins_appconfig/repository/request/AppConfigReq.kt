/*
 * Request bodies for the config calls: user, package name, app version, build code and channel.
 */
package com.daltavia.pins_appconfig.repository.request

data class AppConfigReq(val userId: Long, val pkgName: String)

data class ServerTimeReq(val userId: Long = 0L)

data class SwitchConfigReq(val userId: Long, val appVer: String, val developCode: Int, val channel: String)
