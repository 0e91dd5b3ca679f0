/*
 * Wraps the Tencent IM SDK message manager so callers can clear a group's stored message history
 * by group ID.
 */
package com.daltavia.pins_appconfig.utils

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

object IMMessageUtil {

    fun clearGroupHistoryMessage(groupId: String, callback: V2TIMCallback?) {
        V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupId, callback)
    }
}
