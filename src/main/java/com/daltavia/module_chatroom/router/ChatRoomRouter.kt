/*
 * Opens the room notice and server-wide ranking pages by route path; each launcher puts its extras
 * under fixed string keys, always including the open source, and navigates at once.
 */
package com.daltavia.module_chatroom.router

import com.therouter.TheRouter

object ChatRoomRouter {


    //聊天室公告信息页面
    fun launchChatRoomNoticeActivity(source: String, roomId: Long, content: String) {
        TheRouter.build("/chatroom/ChatRoomRoomNoticeActivity")
            .withLong("intent_room_id", roomId)
            .withString("intent_open_source", source)
            .withString("intent_page_data", content).navigation()
    }

    //全服排行榜页面
    fun launchChatRoomFullServerRankActivity(source: String) {
        TheRouter.build("/chatroom/ChatRoomFullServerRankActivity")
            .withString("intent_open_source", source).navigation()
    }

}
