/*
 * Binds one row of the full-screen ranking list: avatar, name, rank number, and the formatted
 * value with a unit label, followed by a layout chosen by the roomType given to the constructor.
 * Room types 3 and 4 show an online count, an optional level tag built from the item's own icon
 * and name, and a looping live animation while the room is open. Every other type shows a role
 * icon and a wealth-level badge keyed by levelId. Each branch resets the views the other branch
 * uses, because recycled rows keep their earlier state.
 */
package com.daltavia.module_chatroom.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomRankBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomFullRankBinding
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomFullRankAdapter(private val roomType: Int) :
    BaseViewBindingAdapter<ChatroomItemChatRoomFullRankBinding, ChatRoomRankBean>(ChatroomItemChatRoomFullRankBinding::inflate) {
    override fun convertItem(
        viewBinding: ChatroomItemChatRoomFullRankBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomRankBean
    ) {
        // 包含用户信息的View
        viewBinding.tvName.text = itemData.name
        ImageLoaderUtils.loadAvatarCircle(viewBinding.ivAvatar, itemData.img, itemData.sex)
        viewBinding.tvIndex.text = itemData.rank.toString()
        val unit = getRoomTypeUnit()
        // SpanUtils applies the colour and size setters to the segment appended last. So only the
        // " unit" text gets transparent_60_black at 10dp, and the formatted number before it keeps
        // the TextView's own style.
        val title = SpanUtils()
            .append(ChatRoomUtils.formatNumber(itemData.value)).append(" $unit")
            .setForegroundColor(ArmsUtils.getColor(R.color.transparent_60_black))
            .setFontSize(AppUtils.dip2px(10f)).create()
        viewBinding.tvTotalContribution.text = title
        // Types 3 and 4 share one layout. The level badge here needs both a non-empty levelTagIcon
        // and a non-empty levelName; if either is missing, the whole badge container is hidden.
        if (roomType == 3 || roomType == 4) {
            viewBinding.tvName.text = itemData.name
            viewBinding.tvMyOnlineCount.text = "在线 ${itemData.onlineNum} 人"
            viewBinding.ivUserIdentity.isVisible = false
            if (!itemData.levelTagIcon.isNullOrEmpty() && itemData.levelName.isNotEmpty()) {
                ImageLoaderUtils.loadRoundIcon(viewBinding.ivUserGrade, itemData.levelTagIcon, placeholder = R.mipmap.mine_grade_default_bg)
                viewBinding.tvUserGrade.text = itemData.levelName
                viewBinding.cosUserGrade.isVisible = true
            } else {
                viewBinding.cosUserGrade.isVisible = false
            }
            if (itemData.roomOpen) {
                viewBinding.svgaRoomLive.isVisible = true
                viewBinding.svgaRoomLive.startAnimation()
                // Restarts the live animation whenever the row is attached to a window again while
                // it is still visible. Added once per row, not on every bind.
                if (viewBinding.svgaRoomLive.getTag(R.id.svgaRoomLive) == null) {
                    // The tag is set before the listener is added, so a later bind of the same
                    // recycled view finds it and skips installing a second listener.
                    viewBinding.svgaRoomLive.setTag(R.id.svgaRoomLive, true)
                    viewBinding.svgaRoomLive.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(view: View) = Unit
                        override fun onViewAttachedToWindow(view: View) {
                            // The visibility check matters because the row may since have been
                            // rebound to a closed room, which hides this view. Hidden views are
                            // never restarted on reattach.
                            if (viewBinding.svgaRoomLive.visibility == View.VISIBLE) {
                                viewBinding.svgaRoomLive.startAnimation()
                            }
                        }
                    })
                }
            } else {
                // Stopping the animation as well as hiding it keeps a recycled row from animating
                // for a closed room.
                viewBinding.svgaRoomLive.isVisible = false
                viewBinding.svgaRoomLive.stopAnimation()
            }
        } else {
            // All other room types use a single-line name and no online count, and they take the
            // role and wealth-level path.
            viewBinding.tvName.maxLines = 1
            viewBinding.tvMyOnlineCount.isVisible = false
            // roomRole 10 selects the chatroom_seat_user_manager_ic icon and 20 selects the owner
            // icon. Any other value clears the image and hides the view, so a recycled row does
            // not keep an earlier role.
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
            // A levelId of 0 still shows a badge; only negative values hide it. The badge text is
            // the raw levelId, and the background comes from ChatResourceLoader for that id.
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
    }

    /**
     * Maps roomType to the unit shown after the value. Types 1 and 2 share one label, 3 and 4 each
     * have their own, and every other type falls back to the default label.
     */
    private fun getRoomTypeUnit(): String {
        return when (roomType) {
            1, 2 -> {
                "心动值"
            }

            3 -> {
                "星光值"
            }

            4 -> {
                "经验值"
            }

            else -> {
                "贡献值"
            }
        }
    }
}
