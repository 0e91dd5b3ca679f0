/*
 * Turns an owner lambda into a Function0 that forwards every invoke to the lambda unchanged.
 */
package com.daltavia.module_chatroom.dialog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ChatRoomUserInfoDialogGiftViewModelOwner(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
