package zyxd.fish.live.imlib.call

/** The state of video calls: an invitation seen in a message, and whether a call dialog is up. */
object CallAgent {
    @JvmField
    var mInvitedIdFromMsg: String = ""

    @JvmField
    var callType: Int = 0

    @JvmField
    var isVideoDialog: Boolean = false

    @JvmStatic
    fun recycleRes() {
        mInvitedIdFromMsg = ""
        callType = 0
        isVideoDialog = false
    }
}
