package zyxd.fish.live.utils

/** The main page's one-time set-up. */
object HomeInit {
    @JvmStatic
    var hasInit: Boolean = false
}
