package com.tencent.imsdk.conversation

import com.tencent.imsdk.v2.V2TIMMessage
import zyxd.fish.live.data.HomePageData

/** Service notices ("nights_service"): shown as a floating message on the main page. */
object SystemMessageHelper {
    const val STYLE_SERVICE = 2

    @JvmStatic
    fun receiver(msg: V2TIMMessage) {
        HomePageData.getPage()?.floatMessageHelper?.show(msg, false, STYLE_SERVICE)
    }

    @JvmStatic
    fun recycle() {}
}
