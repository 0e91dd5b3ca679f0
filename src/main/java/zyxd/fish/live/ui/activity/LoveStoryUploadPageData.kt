package zyxd.fish.live.ui.activity

/** The love-story upload page's data. */
object LoveStoryUploadPageData {
    @JvmStatic
    fun recycle() {
        // This build holds no love-story uploads: nothing to clear.
    }
}
