package zyxd.fish.live.utils

/** The app's per-account start-up. */
object AppInit {
    /** The start-up after sign-in has run. */
    @JvmField
    var isInit: Boolean = false
}
