package zyxd.fish.live.ui.fragment

/** The dynamic square. */
object DynamicSquareManager {
    @JvmStatic
    fun recycleRes() {
        // This build holds no dynamic square state: nothing to clear.
    }
}
