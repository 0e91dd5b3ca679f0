package com.daltavia.module_chatroom.router

import android.content.Context
import com.daltavia.module_chatroom.activity.ChatRoomActivity
import com.daltavia.module_chatroom.activity.ChatRoomActivity__TheRouter__Autowired
import com.daltavia.module_chatroom.activity.ChatRoomFullServerRankActivity
import com.daltavia.module_chatroom.activity.ChatRoomRoomNoticeActivity
import com.daltavia.module_chatroom.router.service.ChatRoomService
import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * The voice room's entries in TheRouter, written by hand as its build plugin would generate them:
 * the service [IChatRoomService], the route to [ChatRoomActivity] and that page's extras, and the
 * routes of [ChatRoomRouter]'s two pages.
 */
class ChatRoomServiceProvider : Interceptor {

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? =
        if (clazz == IChatRoomService::class.java && params.isEmpty()) ChatRoomService() as T else null

    override fun initFlowTask(context: Context, digraph: Digraph) {}

    companion object {
        const val ROUTE_CHAT_ROOM_ACTIVITY = "/ChatRoom/ChatRoomActivity"
        const val ROUTE_FULL_SERVER_RANK_ACTIVITY = "/chatroom/ChatRoomFullServerRankActivity"
        const val ROUTE_ROOM_NOTICE_ACTIVITY = "/chatroom/ChatRoomRoomNoticeActivity"

        /** Adds the room pages' routes and the injection of the room page's extras. */
        fun addRoutes() {
            addRouteItem(RouteItem(ROUTE_CHAT_ROOM_ACTIVITY, ChatRoomActivity::class.java.name, "", "语聊房页面"))
            addRouteItem(RouteItem(ROUTE_FULL_SERVER_RANK_ACTIVITY, ChatRoomFullServerRankActivity::class.java.name, "", "全服榜单页面"))
            addRouteItem(RouteItem(ROUTE_ROOM_NOTICE_ACTIVITY, ChatRoomRoomNoticeActivity::class.java.name, "", "房间公告页面"))
            ChatRoomActivity__TheRouter__Autowired.register()
        }
    }
}
