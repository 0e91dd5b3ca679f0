package zyxd.fish.imnewlib.manager

/** Intimacy-raise notices of chats. */
object IntimacyRaiseHelper {
    fun quit() {
        // This build holds no intimacy notices: nothing to clear.
    }
}
