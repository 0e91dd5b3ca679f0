/*
 * Plays the default notification sound through one shared instance that holds at most one Ringtone
 * at a time; each play first stops the one before it.
 */
package com.callenia.baselibrary.utils.trtc

import android.media.Ringtone
import android.media.RingtoneManager
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil

/** Plays the message and call sounds; the tag says who asked, for the log. */
class RingToneHelper private constructor() {
    private var playing: Ringtone? = null

    fun playMessage(tag: String) {
        // Stops and drops any earlier sound so that two never overlap.
        stop(tag)
        playing = RingtoneManager.getRingtone(KBaseAgent.getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        playing?.play()
        LogUtil.d("RingToneHelper", "play $tag")
    }

    fun stop(tag: String) {
        playing?.stop()
        playing = null
        LogUtil.d("RingToneHelper", "stop $tag")
    }

    fun isPlaying(): Boolean = playing?.isPlaying == true

    companion object {
        /**
         * Created on first use; Kotlin's lazy is synchronized by default, so only one instance
         * exists.
         */
        private val helper by lazy { RingToneHelper() }

        fun getInstance(): RingToneHelper = helper
    }
}
