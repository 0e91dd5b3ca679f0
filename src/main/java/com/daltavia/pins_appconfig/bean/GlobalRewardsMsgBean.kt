/*
 * Carries a reward message's HTML text and its type string.
 */
package com.daltavia.pins_appconfig.bean

data class GlobalRewardsMsgBean (
    val html: String,
    val msgType: String,
)
