/*
 * Holds three chat room URL strings; giftPanelCornerMarkURL is fixed, the other two reassignable.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomBasicConfigBean(
    val giftPanelCornerMarkURL: String,
    var roomRankRuleURL: String,
    var roomReportURL: String
)
