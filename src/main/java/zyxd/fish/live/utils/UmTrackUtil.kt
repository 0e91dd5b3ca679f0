package zyxd.fish.live.utils

import com.umeng.analytics.MobclickAgent

/** Umeng statistics of the account. */
object UmTrackUtil {
    @JvmStatic
    fun onProfileSignOff() = MobclickAgent.onProfileSignOff()
}
