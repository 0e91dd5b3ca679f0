package com.callenia.baselibrary.manager

import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean

/** Full-screen floats received from the server, waiting to be played. */
object FloatScreenFullPlayHelper {
    val pending = ArrayDeque<GlobalFloatScreenInfoBean>()

    fun receiveGlobalFloatScreen(bean: GlobalFloatScreenInfoBean?) {
        bean?.let { pending.addLast(it) }
    }
}
