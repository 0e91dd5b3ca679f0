package zyxd.fish.live.ui.activity

/** The love-story entry's data. */
object LoveStoryEnterData {
    @JvmStatic
    fun recycle() {
        // This build holds no love-story data: nothing to clear.
    }
}
