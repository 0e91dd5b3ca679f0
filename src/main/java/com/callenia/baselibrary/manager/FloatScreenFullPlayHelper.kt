package com.callenia.baselibrary.manager

import androidx.fragment.app.Fragment
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import java.lang.ref.WeakReference

/** Full-screen floats received from the server, waiting to be played. */
object FloatScreenFullPlayHelper {
    val pending = ArrayDeque<GlobalFloatScreenInfoBean>()

    fun receiveGlobalFloatScreen(bean: GlobalFloatScreenInfoBean?) {
        bean?.let { pending.addLast(it) }
    }

    /** The page in front that plays the floats, and which kind of page it is. */
    var handlerFragment: WeakReference<Fragment>? = null
        private set
    var handlerType: FloatScreenTypeEnum? = null
        private set

    fun registerFragmentFloatScreenHandler(fragment: Fragment, type: FloatScreenTypeEnum) {
        handlerFragment = WeakReference(fragment)
        handlerType = type
    }

    fun unRegisterFragmentFloatScreenHandler() {
        handlerFragment = null
        handlerType = null
    }
}
