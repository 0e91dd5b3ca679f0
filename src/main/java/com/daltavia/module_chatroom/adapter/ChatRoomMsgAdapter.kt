/*
 * Renders the room's message list with one view binding per kind of message. Text, room-entry and
 * reward messages get their own layouts and are bound by dedicated holder objects. Every other
 * kind falls back to a single notice layout, whose text is built here from the message's data.
 * View types are compared with ChatRoomMsgEnum ordinals, so a type reported for an item must be
 * the ordinal of its kind to get its own layout.
 */
package com.daltavia.module_chatroom.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgEnterRoomBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgNoticeBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRewardBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTextBinding
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeAdminBean
import com.daltavia.module_chatroom.message.bean.ChatMsgFollowBean
import com.daltavia.module_chatroom.message.bean.ChatMsgGiftBean
import com.daltavia.module_chatroom.message.bean.ChatMsgModifyRoomBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRichTextBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRoomNoticeBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.message.holder.ChatMsgEnterRoomViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomRewardViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgTextViewHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter

/** The room's message list: text, entry and reward lines by their holders, every other kind as a one-line notice. */
class ChatRoomMsgAdapter : BaseViewBindingMultiAdapter<ViewBinding, ChatRoomMsgBean>() {
    /**
     * One instance of each holder serves every row of its kind.
     */
    private val textHolder = ChatMsgTextViewHolder()
    private val enterHolder = ChatMsgEnterRoomViewHolder()
    private val rewardHolder = ChatMsgRoomRewardViewHolder()

    /**
     * Any view type other than these three ordinals, including unknown ones, gets the notice
     * layout.
     */
    override fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder = when (viewType) {
        ChatRoomMsgEnum.TEXT_MSG.ordinal -> inflaterViewBinding(ChatroomItemChatMsgRoomTextBinding::inflate, parent)
        ChatRoomMsgEnum.ENTER_ROOM_MSG.ordinal -> inflaterViewBinding(ChatroomItemChatMsgEnterRoomBinding::inflate, parent)
        ChatRoomMsgEnum.REWARDS_MSG.ordinal -> inflaterViewBinding(ChatroomItemChatMsgRewardBinding::inflate, parent)
        else -> inflaterViewBinding(ChatroomItemChatMsgNoticeBinding::inflate, parent)
    }

    override fun convertItem(position: Int, holder: BaseViewBindingHolder, bean: ChatRoomMsgBean) {
        // Dispatch goes by the class of the inflated binding, not by the message type, so each row
        // reaches the binder that matches its layout.
        when (val binding = holder.viewBinding) {
            is ChatroomItemChatMsgRoomTextBinding -> textHolder.convertItem(this, binding, bean, getOnItemChildClickListener(), position)
            is ChatroomItemChatMsgEnterRoomBinding -> enterHolder.convertItem(binding, bean)
            is ChatroomItemChatMsgRewardBinding -> rewardHolder.convertItem(binding, bean)
            is ChatroomItemChatMsgNoticeBinding -> binding.chatRoomNoticeContent.text = noticeText(bean)
        }
    }

    /**
     * The notice line depends on the class of the data. A room notice is prefixed 官方公告 for
     * official notice messages and 房间公告 otherwise. A gift with sender A, receiver B, gift Rose and
     * count 3 reads "A 送给 B Rose x3". A follow uses its content, or "<userName> 关注了房间" when the
     * content is empty. Data of any other class gives an empty line.
     */
    private fun noticeText(bean: ChatRoomMsgBean): String = when (val data = bean.data) {
        is ChatMsgRoomNoticeBean -> (if (bean.msgType == ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG) "官方公告：" else "房间公告：") + data.notice
        is ChatMsgGiftBean -> "${data.senderName} 送给 ${data.receiverName} ${data.giftName} x${data.giftNum}"
        is ChatMsgFollowBean -> data.content.ifEmpty { "${data.userName} 关注了房间" }
        is ChatMsgModifyRoomBean -> data.content
        is ChatMsgChangeAdminBean -> data.content.orEmpty()
        is ChatMsgRichTextBean -> data.tips
        else -> ""
    }
}
