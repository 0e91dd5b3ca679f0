/*
 * Picks the ViewModelProvider.Factory for a view model, preferring the default factory of a lazily
 * resolved store owner.
 */
package com.daltavia.module_chatroom.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ChatRoomUserInfoDialogFollowViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here resolves the owner on the first call, and later calls reuse it. If
        // the owner is a plain ViewModelStoreOwner, the cast gives null and the fragment supplies
        // the factory.
        val owner = ownerDelegate.value
        // Fall back to the fragment's factory when the owner doesn't supply one
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
