/*
 * Binds one room card in the room list: owner name and avatar, room title, a rounded cover, the
 * heat value and an optional room-level tag. The cover radius is computed once per adapter
 * instance, from the screen width, on the first bind that reads it, and is then reused for every
 * card.
 */
package com.daltavia.module_chatroom.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomRoomListBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomRoomListBinding
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomRoomListAdapter :
    BaseViewBindingAdapter<ChatroomItemChatRoomRoomListBinding, ChatRoomRoomListBean>(ChatroomItemChatRoomRoomListBinding::inflate) {
    // 封面圆角随屏幕宽度变化
    private val roomCoverRadius by lazy {
        // Widths up to 1080 px use fixed steps of 30, 35 and 60. Wider screens scale at 30 per 480
        // px; for example, 1440 px gives 1440 × 0.0625 = 90. The 480.0 keeps the division in
        // floating point, whereas 30 / 480 in Int would give 0.
        when (val screenWidth = ScreenUtils.getScreenWidth()) {
            in 0..480 -> {
                30
            }

            in 481..720 -> {
                35
            }

            in 721..1080 -> {
                60
            }

            else -> {
                (screenWidth * (30 / 480.0)).toInt()
            }
        }.toFloat()
    }

    override fun convertItem(
        viewBinding: ChatroomItemChatRoomRoomListBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomRoomListBean
    ) {
        viewBinding.tvUserName.text = itemData.ownerName
        ImageLoaderUtils.loadAvatarCircle(viewBinding.ivUserAvatar, itemData.ownerHeadImg, 0)
        viewBinding.tvRoomTitle.text = itemData.roomName
        ImageLoaderUtils.loadAvatarRound(viewBinding.ivRoomCover, itemData.roomCover, 0, roomCoverRadius)
        viewBinding.tvHeatValue.text = ChatRoomUtils.formatNumber(itemData.hotValue)
        // The heat row is hidden when hotValue is 0 or less, though its text is still set first.
        viewBinding.llHeatValue.isVisible = itemData.hotValue > 0
        // A blank roomLevelName hides the whole grade container whatever roomLevelTagIcon holds.
        // The icon is loaded only when a name is present.
        if (itemData.roomLevelName.isNotBlank()) {
            ImageLoaderUtils.loadRoundIcon(viewBinding.ivRoomGrade, itemData.roomLevelTagIcon, placeholder = R.mipmap.chatroom_grade_default_bg)
            viewBinding.tvRoomGrade.text = itemData.roomLevelName
            viewBinding.cosRoomGrade.isVisible = true
        } else {
            viewBinding.cosRoomGrade.isVisible = false
        }
    }
}
