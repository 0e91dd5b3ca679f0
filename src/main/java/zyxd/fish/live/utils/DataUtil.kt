package zyxd.fish.live.utils

import android.content.Context
import com.daltavia.frame.utils.MMKVUtils

/** Small per-account values. */
object DataUtil {
    @JvmStatic
    fun setCloseRecommendState() {
        // This build holds no recommendation switch: nothing to reset.
    }

    /** The signed-in user's nick name; null forgets it. */
    @JvmStatic
    fun cacheNickName(context: Context?, name: String?) = MMKVUtils.putString("myNickName", name ?: "")
}
