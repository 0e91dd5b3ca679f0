package zyxd.fish.live.data

/** The home tab's data. */
object HomeFraParentData {
    @JvmStatic
    fun recycle() {
        // This build holds no home tab data: nothing to clear.
    }
}
