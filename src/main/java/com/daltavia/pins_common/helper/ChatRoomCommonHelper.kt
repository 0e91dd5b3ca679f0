package com.daltavia.pins_common.helper

import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter

/** The voice room's entries for the other modules, through the room service. */
object ChatRoomCommonHelper {
    private val service: IChatRoomService? get() = TheRouter.get(IChatRoomService::class.java)

    fun jumpToChatRoom(roomId: Long, subType: Int, source: String) {
        service?.launchChatRoomActivity(roomId, subType, source)
    }

    fun openChatRoomUserInfoDialog(targetId: Long, source: String) {
        service?.showChatRoomUserInfoDialog(targetId, source)
    }
}
