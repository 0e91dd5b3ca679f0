package com.daltavia.pins_chatroom.router

import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel

/** Hands out the app's shared objects. */
object CommonLazyFactory {
    /** The one room state of the app. */
    fun globalRoomViewModelInit(): GlobalChatRoomViewModel = GlobalChatRoomViewModel.mChatRoomViewModel
}
