package zyxd.fish.live.manager

/** The dynamics tab's data. */
object DynamicHomeData {
    @JvmStatic
    fun recycle() {
        // This build holds no dynamics tab data: nothing to clear.
    }
}
