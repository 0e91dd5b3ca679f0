/*
 * Posts an event to the default EventBus for its registered subscribers.
 */
package com.daltavia.frame.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun postEvent(event: Any) = EventBus.getDefault().post(event)
}
