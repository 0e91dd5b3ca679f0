package com.daltavia.pins_chatroom.constant

/** The kinds of voice room. */
enum class ChatRoomType(val type: Int) {
    CHAT_ROOM_PERSONAL(1),
    CHAT_ROOM_FAMILY(2);

    /** Where a room page was opened from. */
    object ChatRoomOpenSource {
        const val SOURCE_OTHER = "其他"
    }
}
