package com.daltavia.pins_appconfig.bean

/** Feature switches the server turns on or off for this app version and channel. */
data class SwitchConfigBean(val switches: Map<String, Boolean>? = null)
