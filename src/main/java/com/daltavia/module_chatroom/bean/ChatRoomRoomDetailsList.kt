/*
 * Carries a room's details as read-only values: admin users, family identity, level name and
 * images, room name, notice and cover, plus a mute count and a password switch flag.
 */
package com.daltavia.module_chatroom.bean

import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

data class ChatRoomRoomDetailsList(
    val adminUserVoList: List<ChatRoomMicUserInfoBean>,
    val familyCover: String,
    val familyId: Long,
    val familyGroupNo: String,
    val familyName: String,
    val muteNum: Int,
    val passwordSwitch: Boolean,
    val roomId: Long,
    val roomLevelId: Int,
    val roomLevelName: String,
    val roomLevelIcon: String,
    val roomLevelH5Url: String,
    val roomLevelBgIcon: String,
    val roomName: String,
    val roomNotice: String,
    val roomCover: String,
)
