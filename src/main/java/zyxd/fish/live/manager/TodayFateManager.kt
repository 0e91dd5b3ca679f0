package zyxd.fish.live.manager

/** The main page's "today's fate" recommendation. */
object TodayFateManager {
    /** The helper showing it; nothing in this build sets one. */
    @JvmStatic
    var helper: Any? = null

    @JvmStatic
    fun release() {
        helper = null
    }
}
