package zyxd.fish.live.ui.activity

/** A user's home page data. */
object PersonaHomePageData {
    @JvmStatic
    fun loginOut() {
        // This build holds no user home page data: nothing to clear.
    }
}
