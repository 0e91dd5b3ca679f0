package zyxd.fish.live.data

/** The main page's gift wall. */
class TvWallHelper {
    fun loginOut() {
        // This build shows no gift wall: nothing to clear.
    }
}
