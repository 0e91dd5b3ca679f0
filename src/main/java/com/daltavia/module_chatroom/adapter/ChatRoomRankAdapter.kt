/*
 * Binds one row of the compact ranking list: avatar, name, rank number, the formatted value with a
 * unit picked from roomType, a role icon and a wealth-level badge. It follows the same steps as
 * the non-3/4 branch of the full-screen rank row, but draws the unit in transparent_30_white. Each
 * view that can be hidden is set one way or the other on every bind, so recycled rows do not keep
 * an earlier item's icon or badge.
 */
package com.daltavia.module_chatroom.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomRankBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomRankBinding
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomRankAdapter(private val roomType: Int) :
    BaseViewBindingAdapter<ChatroomItemChatRoomRankBinding, ChatRoomRankBean>(ChatroomItemChatRoomRankBinding::inflate) {
    override fun convertItem(
        viewBinding: ChatroomItemChatRoomRankBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomRankBean
    ) {
        // 包含用户信息的View
        viewBinding.tvName.text = itemData.name
        ImageLoaderUtils.loadAvatarCircle(viewBinding.ivAvatar, itemData.img, itemData.sex)
        viewBinding.tvIndex.text = itemData.rank.toString()
        val unit = getRoomTypeUnit()
        // Only the appended " unit" segment takes the colour and the 10dp size, because SpanUtils
        // applies these setters to the text appended last.
        viewBinding.tvTotalContribution.text = SpanUtils()
            .append(ChatRoomUtils.formatNumber(itemData.value)).append(" $unit")
            .setForegroundColor(ArmsUtils.getColor(R.color.transparent_30_white))
            .setFontSize(AppUtils.dip2px(10f)).create()
        // Roles 10 and 20 pick the manager and owner icons. Other roles reset the image to none
        // and hide the view.
        when (itemData.roomRole) {
            10 -> {
                viewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
                viewBinding.ivUserIdentity.isVisible = true
            }

            20 -> {
                viewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
                viewBinding.ivUserIdentity.isVisible = true
            }

            else -> {
                viewBinding.ivUserIdentity.setImageResource(0)
                viewBinding.ivUserIdentity.isVisible = false
            }
        }
        // A levelId of 0 or more shows the badge, with that number as its text and a background
        // looked up by the same id. A negative id hides the whole container.
        if (itemData.levelId >= 0) {
            ImageLoaderUtils.loadRoundIcon(
                viewBinding.ivUserGrade,
                ChatResourceLoader.getChatRoomWealthLevelBg(itemData.levelId),
                placeholder = R.mipmap.mine_grade_default_bg
            )
            viewBinding.tvUserGrade.text = itemData.levelId.toString()
            viewBinding.cosUserGrade.isVisible = true
        } else {
            viewBinding.cosUserGrade.isVisible = false
        }
    }

    /**
     * Type 5 and the fallback both return "贡献值", so among all inputs only type 6 changes the unit.
     */
    private fun getRoomTypeUnit(): String {
        return when (roomType) {
            5 -> {
                "贡献值"
            }

            6 -> {
                "心动值"
            }

            else -> {
                "贡献值"
            }
        }
    }
}
