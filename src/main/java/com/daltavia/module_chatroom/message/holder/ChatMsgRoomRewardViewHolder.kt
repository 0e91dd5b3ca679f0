package com.daltavia.module_chatroom.message.holder

import android.text.Html
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRewardBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_appconfig.bean.GlobalRewardsMsgBean

class ChatMsgRoomRewardViewHolder {
    fun convertItem(
        binding: ChatroomItemChatMsgRewardBinding,
        bean: ChatRoomMsgBean,
    ) {
        val viewData = bean.data
        (viewData as? GlobalRewardsMsgBean)?.let {
            val msgContent = it.html
            // A null or empty html clears the text, so a recycled row shows no earlier message's.
            if (!msgContent.isNullOrEmpty()) {
                binding.chatRoomRewardContent.text = Html.fromHtml(msgContent)
            } else {
                binding.chatRoomRewardContent.text = ""
            }
        }
    }
}
