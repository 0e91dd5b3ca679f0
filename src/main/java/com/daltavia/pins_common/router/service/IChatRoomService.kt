/*
 * Declares the voice-room operations other modules call; ChatRoomCommonHelper fetches it through
 * TheRouter and skips each call when the lookup gives null.
 */
package com.daltavia.pins_common.router.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/** The voice-room module's service. */
interface IChatRoomService {
    fun checkRoomCreate(activity: FragmentActivity)
    fun handleChatRoomMinimizeView(activity: Activity, source: String)
    fun handleRoomMinimize()
    fun exitChatRoom()
    fun isMinimizeRoom(): Boolean
    fun showChatRoomUserInfoDialog(userId: Long, source: String)
    fun launchChatRoomActivity(roomId: Long, roomType: Int, source: String)
}
