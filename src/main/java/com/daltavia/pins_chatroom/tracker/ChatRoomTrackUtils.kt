/*
 * Writes room failures to the debug log under the tag ChatRoomTrack, as a fixed prefix followed by
 * the reason.
 */
package com.daltavia.pins_chatroom.tracker

import com.callenia.baselibrary.utils.LogUtil

/** The room's failure reports (logged). */
object ChatRoomTrackUtils {
    fun trackEnterRoomFailedEvent(reason: String) = LogUtil.d("ChatRoomTrack", "进房失败: $reason")

    fun trackSendMsgFailedEvent(reason: String) = LogUtil.d("ChatRoomTrack", "发言失败: $reason")
}
