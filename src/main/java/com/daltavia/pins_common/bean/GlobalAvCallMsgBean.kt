package com.daltavia.pins_common.bean

/** An audio or video call invitation: who calls and which kind of call. */
data class GlobalAvCallMsgBean(
    val userId: Long = 0L,
    val callType: Int = 0,
)
