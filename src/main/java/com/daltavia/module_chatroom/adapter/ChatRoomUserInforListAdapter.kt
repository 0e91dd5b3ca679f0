/*
 * Binds chat-room user rows into a RecyclerView through view binding, with one layout variant
 * chosen per adapter instance. For each row, convertItem runs four steps in order: name, avatar
 * and level badge; owner/manager badges; a tweak selected by the constructor's dialog type; and
 * finally the operate-button click wiring. The dialog type and owner flag never change after
 * construction, so every row of one adapter takes the same branch. Clicks go to the listener
 * stored through setOnItemOperateUserClickListener, together with the row's item and position.
 */
package com.daltavia.module_chatroom.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomUserInforListBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

/**
 * userInfoDialogType selects the row variant: 1 access log, 2 mute list, 3 manager list, 4 online
 * list. isRoomOwner is only read for the manager-list variant.
 */
class ChatRoomUserInforListAdapter(
    private val userInfoDialogType: Int,
    private val isRoomOwner: Boolean
) : BaseViewBindingAdapter<ChatroomItemChatRoomUserInforListBinding, ChatRoomUserInfoBean>(
    ChatroomItemChatRoomUserInforListBinding::inflate
) {

    /**
     * 操作事件
     */
    private var onItemOperateUserClickListener: ((ChatRoomUserInfoBean, Int) -> Unit)? = null

    /**
     * Passing null clears the handler, and later button taps then do nothing.
     */
    fun setOnItemOperateUserClickListener(onItemOperateUserClickListener: ((ChatRoomUserInfoBean, Int) -> Unit)?) {
        this.onItemOperateUserClickListener = onItemOperateUserClickListener
    }

    override fun convertItem(
        viewBinding: ChatroomItemChatRoomUserInforListBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomUserInfoBean
    ) {

        // 数据绑定
        bindBasicData(viewBinding, itemData)
        // 角色标识显示
        handleRoleIndicators(viewBinding, itemData)

        // 按Dialog类型分发UI逻辑
        when (userInfoDialogType) {
            // A type outside 1–4 matches no branch, so only the shared binding and button wiring
            // run.
            1 -> setupAccessLogView(viewBinding)
            2 -> setupBanLogView(viewBinding)
            3 -> setupManagerLogView(viewBinding, itemData)
            4 -> setupOnlineLogView(viewBinding, itemData)
        }

        // 操作按钮绑定
        setupOperateButtons(viewBinding, itemData, holder.absoluteAdapterPosition)
    }

    private fun bindBasicData(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean
    ) {
        binding.run {
            tvName.text = bean.userName
            ImageLoaderUtils.loadAvatarCircle(ivAvatar, bean.userHeadImg, bean.sex)
            // The badge shows whichever level is higher, and a tie goes to wealth. For example,
            // wealth 5 and charm 3 load the wealth background with text "5", while wealth 2 and
            // charm 4 show the charm background with "4".
            if (bean.wealthLevel >= bean.charmLevel) {
                ImageLoaderUtils.loadRoundIcon(
                    ivUserGrade,
                    ChatResourceLoader.getChatRoomWealthLevelBg(bean.wealthLevel),
                    placeholder = R.mipmap.mine_grade_default_bg
                )
                tvUserGrade.text = "${bean.wealthLevel}"
            } else {
                ImageLoaderUtils.loadRoundIcon(
                    ivUserGrade,
                    ChatResourceLoader.getChatRoomCharmLevelBg(bean.charmLevel),
                    placeholder = R.mipmap.mine_grade_default_bg
                )
                tvUserGrade.text = "${bean.charmLevel}"
            }

        }
    }

    private fun handleRoleIndicators(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean
    ) {
        // Role 10 shows the manager badge and role 20 shows the owner badge. Both views are set in
        // every branch so that a recycled row never keeps an earlier user's badge.
        when (bean.roomRole) {
            10 -> {
                binding.ivIsRoomOwner.visibility = View.GONE
                binding.ivIsMannager.visibility = View.VISIBLE
            }
            20 -> {
                binding.ivIsRoomOwner.visibility = View.VISIBLE
                binding.ivIsMannager.visibility = View.GONE
            }
            else -> {
                binding.ivIsRoomOwner.visibility = View.GONE
                binding.ivIsMannager.visibility = View.GONE
            }
        }
    }

    // --- Dialog类型专属逻辑 ---
    private fun setupAccessLogView(binding: ChatroomItemChatRoomUserInforListBinding) {
        binding.btnOperate.visibility = View.GONE
    }

    private fun setupManagerLogView(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean
    ) {
        binding.tvVisitTime.visibility = View.GONE
        binding.tvContribute.visibility = View.GONE
        binding.btnOperate.text = "取消管理"
        // The remove-manager button appears only when the viewer owns the room and the row is not
        // the owner (role 20). For example, an owner viewing a role-10 user sees the button.
        binding.btnOperate.visibility =
            if (isRoomOwner && bean.roomRole != 20) View.VISIBLE else View.GONE
    }

    private fun setupBanLogView(binding: ChatroomItemChatRoomUserInforListBinding) {
        binding.tvContribute.visibility = View.GONE
        binding.tvVisitTime.visibility = View.GONE
        binding.btnOperate.text = "取消禁言"
    }

    private fun setupOnlineLogView(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean
    ) {
        binding.tvVisitTime.visibility = View.GONE
        binding.btnOperate.visibility = View.GONE
        // The online list keeps the contribution column and fills it with the raw number.
        binding.tvContributeNumber.text = bean.contribute.toString()
    }

    // --- 操作按钮通用设置 ---
    private fun setupOperateButtons(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean,
        position: Int
    ) {
        // The listener is looked up when the tap happens, so a handler set after binding still
        // receives clicks.
        binding.btnOperate.setOnClickListener {
            onItemOperateUserClickListener?.invoke(bean, position)
        }
    }

}
