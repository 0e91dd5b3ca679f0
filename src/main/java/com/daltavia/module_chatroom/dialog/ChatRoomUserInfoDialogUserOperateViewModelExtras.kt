/*
 * Provides CreationExtras from three sources tried in turn, so the caller never sees null and
 * needs no checks of its own.
 */
package com.daltavia.module_chatroom.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ChatRoomUserInfoDialogUserOperateViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // If there is no producer and the owner is, for example, a Fragment, its
        // defaultViewModelCreationExtras are used. For an owner lacking a default factory, the
        // result is CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
