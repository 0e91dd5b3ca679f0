package zyxd.fish.live.ui.fragment

/** Likes of dynamics. */
object DynamicLikeManager {
    @JvmStatic
    fun recycleRes() {
        // This build holds no likes of dynamics: nothing to clear.
    }
}
