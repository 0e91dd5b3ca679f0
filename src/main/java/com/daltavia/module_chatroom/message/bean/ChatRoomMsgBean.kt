package com.daltavia.module_chatroom.message.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum

/**
 *
 * Describe： 消息实体类
 */
data class ChatRoomMsgBean(
        val msgType: ChatRoomMsgEnum,
        val data: Any?,
        var isHistoryMsg:Boolean = false, // 是否是历史消息
        var msgId:String = "",    //消息id
        override val itemType: Int = msgType.ordinal
) : MultiItemEntity
