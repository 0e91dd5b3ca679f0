package zyxd.fish.live.data

/** The main page's banners. */
object BannerInitData {
    @JvmStatic
    fun loginOut() {
        // This build holds no banner state of its own (the config banners go with the account): nothing to clear.
    }
}
