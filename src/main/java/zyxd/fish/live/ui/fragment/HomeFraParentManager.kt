package zyxd.fish.live.ui.fragment

/** The home tab's pages. */
object HomeFraParentManager {
    @JvmStatic
    fun recycle() {
        // This build holds no home tab pages: nothing to clear.
    }
}
