/*
 * Describes one bottom menu entry; menuType is fixed, while resource, URL, label and readCount are
 * reassignable.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomBottomMenuBean(
    val menuType: String,
    var menuRes: Int,
    var menuUrl: String,
    var menuLabel: String,
    var readCount: Int
)
