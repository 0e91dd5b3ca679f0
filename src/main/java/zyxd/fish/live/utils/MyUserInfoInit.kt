package zyxd.fish.live.utils

/** The signed-in user's profile load. */
object MyUserInfoInit {
    @JvmStatic
    fun recycle() {
        // This build holds no loaded profile of its own: nothing to clear.
    }
}
