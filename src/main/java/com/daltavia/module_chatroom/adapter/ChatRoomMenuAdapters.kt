/*
 * Binds the chat room's menu sheets and gift-target list to BaseQuickAdapter rows: the more-menu
 * entries with their switch labels, the game entries with loaded icons, and the seat users with an
 * avatar and a selected mark. Each view a row shows is set on every bind, so recycled rows keep
 * nothing stale.
 */
package com.daltavia.module_chatroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomMoreMenuBean
import com.daltavia.module_chatroom.bean.ChatRoomPlayMenuBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_common.utils.ImageLoaderUtils

/** The "more" sheet's entries: icon, name, and "已开启"/"已关闭" for those with a switch. */
class ChatRoomMoreMenuAdapter : BaseQuickAdapter<ChatRoomMoreMenuBean, BaseViewHolder>(R.layout.chatroom_item_more_menu) {
    override fun convert(holder: BaseViewHolder, item: ChatRoomMoreMenuBean) {
        holder.setImageResource(R.id.ivMenuIcon, item.menuRes)
        holder.setText(R.id.tvMenuName, item.name)
        // The label is set even when it is hidden; setGone below hides it for entries without a
        // switch.
        holder.setText(R.id.tvMenuSwitch, if (item.switchStatus) "已开启" else "已关闭")
        holder.setGone(R.id.tvMenuSwitch, !item.showSwitch)
    }

    /**
     * The JVM name setNewList keeps this overload from clashing with the inherited
     * setNewInstance(MutableList), since both erase to the same signature. The list is copied into
     * a new MutableList, and null passes through unchanged.
     */
    @JvmName("setNewList")
    fun setNewInstance(list: List<ChatRoomMoreMenuBean>?) = setNewInstance(list?.toMutableList())
}

/** The "more" sheet's games. */
class ChatRoomPlayMenuAdapter : BaseQuickAdapter<ChatRoomPlayMenuBean, BaseViewHolder>(R.layout.chatroom_item_play_menu) {
    override fun convert(holder: BaseViewHolder, item: ChatRoomPlayMenuBean) {
        holder.setText(R.id.tvPlayName, item.playName)
        ImageLoaderUtils.loadIcon(holder.getView(R.id.ivPlayIcon), item.playIcon)
    }

    @JvmName("setNewList")
    fun setNewInstance(list: List<ChatRoomPlayMenuBean>?) = setNewInstance(list?.toMutableList())
}

/** The seat users a gift can go to, ticked or not. */
class ChatRoomDialogOnlineUserAdapter(data: List<ChatRoomMicUserInfoBean>?) :
    BaseQuickAdapter<ChatRoomMicUserInfoBean, BaseViewHolder>(R.layout.chatroom_item_dialog_online_user, data?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: ChatRoomMicUserInfoBean) {
        ImageLoaderUtils.loadAvatarCircle(holder.getView(R.id.ivAvatar), item.userHeadImg, item.sex)
        holder.setText(R.id.tvName, item.userName)
        // Unselected users show an empty label.
        holder.setText(R.id.tvSelected, if (item.isSelected) "已选" else "")
    }
}
