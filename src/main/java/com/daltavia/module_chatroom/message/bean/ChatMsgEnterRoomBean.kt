package com.daltavia.module_chatroom.message.bean

/**
 * Describe： 成员进入直播间的消息实体类
 */
data class ChatMsgEnterRoomBean(
    val msgType: String,
    val rideShowUrl: String?,
    val rideOtherShowUrl: String?,
    val charmLevel:Int,
    val sex:Int,
    val textSuffix:String,
    val wealthLevel:Int,
    val userId:Long,
    val textPrefix: String
)
