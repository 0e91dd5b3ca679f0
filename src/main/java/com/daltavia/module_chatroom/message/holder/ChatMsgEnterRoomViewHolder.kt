/*
 * Binds an enter-room chat message to its row, but only when the message data is a
 * ChatMsgEnterRoomBean; data of any other type leaves the row unchanged. It shows one grade badge,
 * chosen from the sender's sex, with the level number and that level's background image. It then
 * fills the name and content texts from the bean's prefix and suffix.
 */
package com.daltavia.module_chatroom.message.holder

import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgEnterRoomBinding
import com.daltavia.module_chatroom.message.bean.ChatMsgEnterRoomBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatMsgEnterRoomViewHolder {
    fun convertItem(
        binding: ChatroomItemChatMsgEnterRoomBinding,
        bean: ChatRoomMsgBean,
    ) {
        val viewData = bean.data
        (viewData as? ChatMsgEnterRoomBean)?.let {
            // Sex 0 shows the charm level and any other value shows the wealth level. For example,
            // sex 1 with charmLevel 5 and wealthLevel 2 shows "2" on the wealth background. A
            // negative value for the chosen level hides the whole grade block.
            if (it.sex == 0) {
                if (it.charmLevel < 0) {
                    binding.cosUserGrade.gone()
                } else {
                    binding.cosUserGrade.visible()
                    binding.tvUserGrade.text = it.charmLevel.toString()
                    ImageLoaderUtils.loadRoundIcon(
                        binding.ivUserGrade,
                        ChatResourceLoader.getChatRoomCharmLevelBg(it.charmLevel),
                        placeholder = R.mipmap.mine_grade_default_bg
                    )
                }

            } else {
                if (it.wealthLevel < 0) {
                    binding.cosUserGrade.gone()
                } else {
                    binding.cosUserGrade.visible()
                    binding.tvUserGrade.text = it.wealthLevel.toString()
                    ImageLoaderUtils.loadRoundIcon(
                        binding.ivUserGrade,
                        ChatResourceLoader.getChatRoomWealthLevelBg(it.wealthLevel),
                        placeholder = R.mipmap.mine_grade_default_bg
                    )
                }
            }
            // These two texts are set on every bind of a matching bean, whichever badge branch
            // ran.
            binding.chatRoomUserName.text = it.textPrefix
            binding.chatRoomContent.text = it.textSuffix
        }

    }

}
