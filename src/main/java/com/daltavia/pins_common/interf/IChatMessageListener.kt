package com.daltavia.pins_common.interf

/** Handed every new IM message, already taken apart. */
interface IChatMessageListener {
    fun onReceiveNewMessage(
        userId: String?,
        userName: String?,
        userAvatar: String?,
        msgId: String?,
        msgGroupId: String?,
        msgTimestamp: Long,
        msgElemType: Int,
        msgContent: String,
        msgExtra: String
    )
}
