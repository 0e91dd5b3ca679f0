package com.daltavia.pins_chatroom.bean

/** Whether the user may create a room: his own room if he has one, else his verifications and family. */
data class ChatRoomCheckCreateBean(
    val roomId: Long = 0L,
    val roomType: Int = 0,
    val realNameAuth: Boolean = false,
    val phoneAuth: Boolean = false,
    val realPersonAuth: Boolean = false,
    val hasJoinFamily: Boolean = false,
    val createApplyH5Url: String? = null,
)

/** One seat: its position, who sits there (0 for nobody), whether its mic is forbidden (1) and whether it is locked (1). */
data class ChatRoomMicInfoBean(
    val position: Int = 0,
    val userId: Long = 0L,
    val micStatus: Int = 0,
    val posStatus: Int = 0,
)

/** The user on a seat, as the seat and the user card show him. */
data class ChatRoomMicUserInfoBean(
    val userId: Long = 0L,
    val userName: String = "",
    val userHeadImg: String = "",
    val headBox: String? = null,
    val sex: Int = 0,
    val counter: Long = 0L,
    val roomRole: Int = 0,
    val isSelected: Boolean = false,
)

/** The room as its page shows it after entering. [roomRole] is the entering user's: 20 owner, 10 manager, 0 guest. */
data class ChatRoomEnterDetailsBean(
    val roomId: Long = 0L,
    val roomName: String = "",
    val roomType: Int = 0,
    val roomStatus: Int = 1,
    val ownerId: Long = 0L,
    val roomRole: Int = 0,
    val groupId: String = "",
    val roomLogTag: String = "",
    val officialNotice: String = "",
    val roomNotice: String = "",
    val roomBg: String? = null,
    val roomCover: String = "",
    val onlineNum: Int = 0,
    val chatSwitch: Boolean = true,
    val counterSwitch: Boolean = false,
    val passwordSwitch: Boolean = false,
    val linkMicSwitch: Boolean = false,
    val musicSwitch: Boolean = false,
    val followRoom: Boolean = false,
    val roomReportURL: String? = null,
    val roomRankRuleURL: String = "",
    val micInfoList: List<ChatRoomMicInfoBean> = emptyList(),
    val micUserList: List<ChatRoomMicUserInfoBean> = emptyList(),
) {
    /** Whether the room has ended (status 2). */
    fun isOver(): Boolean = roomStatus == 2
}

/** The room's heartbeat answer. */
data class ChatRoomHeartbeatBean(val roomId: Long = 0L, val onlineNum: Int = 0, val roomStatus: Int = 1)

/** The room just created. */
data class CreateRoomResultBean(val roomId: Long = 0L, val roomType: Int = 0)
