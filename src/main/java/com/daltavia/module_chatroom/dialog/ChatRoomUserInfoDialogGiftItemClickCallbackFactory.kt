/*
 * A singleton function that creates a new gift click callback on each invoke, so no instance is
 * shared between calls.
 */
package com.daltavia.module_chatroom.dialog

import kotlin.jvm.functions.Function0

internal object ChatRoomUserInfoDialogGiftItemClickCallbackFactory : Function0<ChatRoomUserInfoDialogGiftItemClickCallback> {
    override fun invoke(): ChatRoomUserInfoDialogGiftItemClickCallback = ChatRoomUserInfoDialogGiftItemClickCallback()
}
