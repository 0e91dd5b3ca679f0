package com.daltavia.module_chatroom.message

/** The kinds of line in the room's message list; the ordinal is the list's row type. */
enum class ChatRoomMsgEnum {
    OFFICIAL_NOTICE_MSG,
    ROOM_NOTICE_MSG,
    TEXT_MSG,
    ENTER_ROOM_MSG,
    GIFT_SEND_MSG,
    FOLLOW_MSG,
    MODIFY_ROOM_MSG,
    CHANGE_ADMIN_MSG,
    RICH_TEXT_MSG,
    REWARDS_MSG,
}
