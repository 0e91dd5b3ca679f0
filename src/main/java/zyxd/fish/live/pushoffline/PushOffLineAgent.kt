package zyxd.fish.live.pushoffline

import android.content.Context

/** Vendor offline push channels. */
object PushOffLineAgent {
    @JvmStatic
    fun stopPush(context: Context?) {
        // This build registers no vendor push channel: nothing to stop.
    }
}
