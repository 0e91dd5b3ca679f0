package com.daltavia.pins_chatroom.viewmodel

import com.daltavia.pins_common.base.BaseViewModel

/** The voice room the user is in, shared app-wide. */
class GlobalChatRoomViewModel : BaseViewModel() {

    companion object {
        /** The room the user is in; null when in none. */
        var mRoomDetails: Any? = null
    }

    fun resetRoomInfo() {
        mRoomDetails = null
    }
}
