/*
 * Holds a Fragment and hands back that exact instance from each invoke of this no-argument
 * function.
 */
package com.daltavia.module_chatroom.dialog

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ChatRoomUserInfoDialogUserOperateViewModelFragment(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
