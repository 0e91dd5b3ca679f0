/*
 * Returns the ViewModelStore of an owner held in a Lazy, so the owner is resolved only when a
 * store is first requested.
 */
package com.daltavia.module_chatroom.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ChatRoomUserInfoDialogFollowViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
