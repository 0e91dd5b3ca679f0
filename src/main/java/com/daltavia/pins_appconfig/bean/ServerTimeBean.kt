/*
 * Holds the server's time as one Long, 0 by default.
 */
package com.daltavia.pins_appconfig.bean

data class ServerTimeBean(val serverTime: Long = 0L)
