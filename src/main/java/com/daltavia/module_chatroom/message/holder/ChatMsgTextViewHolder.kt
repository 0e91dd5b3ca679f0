/*
 * Binds a chat-room text message row from a ChatMsgTextBean. It fills the avatar and name, an
 * identity icon, separate charm and wealth level badges, a title badge and the message content,
 * setting each view's visibility in both directions so a recycled row keeps nothing from before.
 * When the bean has an atSpecialMap, the content is rebuilt as a coloured span whose click
 * callback finds the tapped @user. The callback stores that user's id on the bean in clickAtUserId
 * and then reports a child click on the content view at this position. The listener therefore
 * reads the tapped user from the bean, not from the click arguments.
 */
package com.daltavia.module_chatroom.message.holder

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTextBinding
import com.daltavia.module_chatroom.message.bean.ChatMsgTextBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_appconfig.utils.CommonUtil
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatMsgTextViewHolder {
    private val TAG = "ChatMsgTextViewHolder_"

    /**
     * 文本消息
     */
    fun convertItem(
        adapter: BaseViewBindingMultiAdapter<*, *>,
        viewBinding: ChatroomItemChatMsgRoomTextBinding,
        bean: ChatRoomMsgBean,
        listener: OnItemChildClickListener?,
        position: Int
    ) {

        // This is an unchecked cast, so data of another type throws ClassCastException here.
        val textBean = bean.data as ChatMsgTextBean

        GlideUtilNew.loadCircle(viewBinding.ivChatRoomMsgAvatar, textBean.avatarUrl)
        viewBinding.chatRoomMsgName.text = textBean.name
        // Identity 20 selects the owner icon, 10 selects the manager icon, and any other value
        // hides the view.
        when (textBean.identity) {
            20 -> {
                viewBinding.ivUserIdentity.visible()
                viewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
            }

            10 -> {
                viewBinding.ivUserIdentity.visible()
                viewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
            }

            else -> {
                viewBinding.ivUserIdentity.gone()
                // Clearing the drawable means a hidden, recycled view holds no earlier sender's
                // icon.
                viewBinding.ivUserIdentity.setImageResource(0)
            }
        }

        // A negative level hides the badge, while 0 shows "0". Both level parents contain children
        // with the same ids, so the lookups are made inside each parent to reach that badge's own
        // views.
        if (textBean.charmLevel < 0) {
            viewBinding.chatRoomMsgCharmLevelParent.gone()
        } else {
            viewBinding.chatRoomMsgCharmLevelParent.visible()
            viewBinding.chatRoomMsgCharmLevelParent.findViewById<TextView>(R.id.tvLevelNum).text =
                textBean.charmLevel.toString()
            ImageLoaderUtils.loadRoundIcon(
                viewBinding.chatRoomMsgCharmLevelParent.findViewById<ImageView>(R.id.ivLevelIcon),
                ChatResourceLoader.getChatRoomCharmLevelBg(textBean.charmLevel),
                placeholder = R.mipmap.mine_grade_default_bg
            )
        }

        if (textBean.wealthLevel < 0) {
            viewBinding.chatRoomMsgWealthLevelParent.gone()
        } else {
            viewBinding.chatRoomMsgWealthLevelParent.visible()
            viewBinding.chatRoomMsgWealthLevelParent.findViewById<TextView>(R.id.tvLevelNum).text =
                textBean.wealthLevel.toString()
            ImageLoaderUtils.loadRoundIcon(
                viewBinding.chatRoomMsgWealthLevelParent.findViewById<ImageView>(R.id.ivLevelIcon),
                ChatResourceLoader.getChatRoomWealthLevelBg(textBean.wealthLevel),
                placeholder = R.mipmap.mine_grade_default_bg
            )
        }


        // The title badge stays visible only if senderTitle is non-empty and getFamilyMedal
        // returns a non-empty url. In every other case it is gone.
        if (!textBean.senderTitle.isNullOrEmpty()) {
            viewBinding.ivUserTitleBadge.visible()
            val familyBadgeUrl = ChatResourceLoader.getFamilyMedal(textBean.senderTitle)
            if (!familyBadgeUrl.isNullOrEmpty()) {
                ImageLoaderUtils.loadIcon(viewBinding.ivUserTitleBadge, familyBadgeUrl)
            } else {
                viewBinding.ivUserTitleBadge.gone()
            }
        } else {
            viewBinding.ivUserTitleBadge.gone()
        }

        // The plain text is set first because the span below is built from this text.
        viewBinding.chatRoomMsgContent.text = textBean.content
        if (!textBean.atSpecialMap.isNullOrEmpty()) {
            // 特殊字符颜色修改
            val specialSpan = CommonUtil.specialTextColor(
                viewBinding.chatRoomMsgContent.text.toString(),
                textBean.atSpecialMap
            ) {
                //  at用户
                if (textBean.atUserList.isNullOrEmpty()) return@specialTextColor
                // The callback's argument is the tapped special text, matched against "@" plus
                // each userName. For example, tapping "@Tom" picks the first atUser whose userName
                // is Tom. When nothing matches, the tap is ignored.
                val atUser = textBean.atUserList?.firstOrNull { atUser ->
                    TextUtils.equals(it, "@" + atUser.userName)
                } ?: return@specialTextColor
                // The id is stored before notifying, since onItemChildClick carries only the
                // adapter, the view and the position.
                textBean.clickAtUserId = AppUtils.toLong(atUser.userId)
                listener?.onItemChildClick(adapter, viewBinding.chatRoomMsgContent, position)
            }
            viewBinding.chatRoomMsgContent.text = specialSpan
            // The movement method lets the clickable spans receive taps.
            viewBinding.chatRoomMsgContent.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
