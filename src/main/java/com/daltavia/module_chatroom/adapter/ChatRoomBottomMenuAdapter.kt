/*
 * Binds one bottom-menu entry of the chat room into its row. The icon comes from a bundled
 * resource, an SVGA animation or a loaded image, chosen by the form of menuUrl. The corner badge
 * shows a label image, a numeric count or nothing. Every branch sets the visibility of the views
 * it does not use, because RecyclerView rebinds recycled rows, and a view left visible by an
 * earlier item would otherwise stay on screen.
 */
package com.daltavia.module_chatroom.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.SvgaPlayUtil
import com.daltavia.module_chatroom.bean.ChatRoomBottomMenuBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomBottomMenuBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomBottomMenuAdapter :
    BaseViewBindingAdapter<ChatroomItemChatRoomBottomMenuBinding, ChatRoomBottomMenuBean>(ChatroomItemChatRoomBottomMenuBinding::inflate) {
    override fun convertItem(
        viewBinding: ChatroomItemChatRoomBottomMenuBinding,
        holder: RecyclerView.ViewHolder,
        item: ChatRoomBottomMenuBean
    ) {

        // An empty menuUrl means the icon is the bundled resource menuRes, and the animation view
        // is hidden.
        if (item.menuUrl.isEmpty()) {
            viewBinding.ivMenu.setImageResource(item.menuRes)
            viewBinding.svgaView.isVisible = false
        } else if (item.menuUrl.contains("svga")) {
            if (item.menuUrl.startsWith("http:") || item.menuUrl.startsWith("https:")) {
                AppUtils.playGiftAnimation(context, viewBinding.svgaView, item.menuUrl)
            } else {
                SvgaPlayUtil.playLoop(viewBinding.svgaView, item.menuUrl)
            }
            viewBinding.svgaView.isVisible = true
        } else {
            ImageLoaderUtils.loadIcon(viewBinding.ivMenu, item.menuUrl)
            viewBinding.svgaView.isVisible = false
        }

        // A non-blank menuLabel takes priority over readCount, so a label image hides the count.
        // With no label, a count of 0 or below shows no badge at all.
        if (item.menuLabel.isNotBlank()) {
            ImageLoaderUtils.loadIconNoBg(viewBinding.ivMenuLabel, item.menuLabel)
            viewBinding.ivMenuLabel.isVisible = true
            viewBinding.tvReadCount.isVisible = false
        } else if (item.readCount > 0) {
            viewBinding.tvReadCount.text = item.readCount.toString()
            viewBinding.tvReadCount.isVisible = true
            viewBinding.ivMenuLabel.isVisible = false
        } else {
            viewBinding.tvReadCount.isVisible = false
            viewBinding.ivMenuLabel.isVisible = false
        }
    }
}
