package com.daltavia.pins_chatroom.viewmodel

import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean

/** The create-room check's answer, by the name this package uses for it. */
typealias ChatRoomCheckCreateResp = ChatRoomCheckCreateBean
