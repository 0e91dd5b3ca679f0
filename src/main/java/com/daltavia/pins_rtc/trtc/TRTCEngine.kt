package com.daltavia.pins_rtc.trtc

import com.callenia.baselibrary.utils.KBaseAgent
import com.tencent.trtc.TRTCCloud

/** The room's voice: the own microphone and the other users' audio, through the call SDK. */
class TRTCEngine private constructor() {
    private val cloud: TRTCCloud get() = TRTCCloud.sharedInstance(KBaseAgent.getContext())

    /** Opens (true) or closes the own microphone. */
    fun updateMicSwitch(open: Boolean) = cloud.muteLocalAudio(!open)

    fun muteAllRemoteAudio(mute: Boolean) = cloud.muteAllRemoteAudio(mute)

    fun exitRoom() = cloud.exitRoom()

    companion object {
        val instance: TRTCEngine by lazy { TRTCEngine() }
    }
}
