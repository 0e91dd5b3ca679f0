package com.daltavia.module_chatroom.message.bean

import com.callenia.baselibrary.bean.AtUserInfoBean

/**
 * Describe： 文本的消息实体类
 */
data class ChatMsgTextBean(
        val userId: Long,
        val avatarUrl: String?,
        val name: String?,
        val identity: Int,
        val wealthLevel: Int,
        val charmLevel: Int,
        val content: String?,
        val atUserList:List<AtUserInfoBean>? = null,
        val atSpecialMap: Map<String, String>? = null, // {"昵称","id"}
        var clickAtUserId:Long = 0,
        val senderTitle: String? = null //消息发送者头衔
)
