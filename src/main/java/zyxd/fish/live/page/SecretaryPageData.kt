package zyxd.fish.live.page

/** The secretary page's data. */
object SecretaryPageData {
    @JvmStatic
    fun recycle() {
        // This build holds no secretary page data: nothing to clear.
    }
}
