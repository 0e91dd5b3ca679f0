package com.callenia.baselibrary.manager

import androidx.fragment.app.Fragment
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import java.lang.ref.WeakReference

/** Full-screen floats received from the server, waiting to be played. */
object FloatScreenFullPlayHelper {
    val pending = ArrayDeque<GlobalFloatScreenInfoBean>()

    /** Shows one float on the page in front; the app sets it. */
    var player: ((GlobalFloatScreenInfoBean) -> Unit)? = null

    fun receiveGlobalFloatScreen(bean: GlobalFloatScreenInfoBean?) {
        bean?.let { pending.addLast(it) }
        play()
    }

    /** While a page is registered, the waiting floats play in order; each float shown leaves the queue. */
    private fun play() {
        if (handlerFragment?.get() == null) return
        while (pending.isNotEmpty()) player?.invoke(pending.removeFirst())
    }

    /** The page in front that plays the floats, and which kind of page it is. */
    var handlerFragment: WeakReference<Fragment>? = null
        private set
    var handlerType: FloatScreenTypeEnum? = null
        private set

    fun registerFragmentFloatScreenHandler(fragment: Fragment, type: FloatScreenTypeEnum) {
        handlerFragment = WeakReference(fragment)
        handlerType = type
        play()
    }

    fun unRegisterFragmentFloatScreenHandler() {
        handlerFragment = null
        handlerType = null
    }
}
