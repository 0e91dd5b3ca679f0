package zyxd.fish.live.manager

/** The daily sign-in dialog of the main page. */
class DailySignHelper {
    fun recycleTaskManager() {
        // This build runs no sign-in tasks: nothing to clear.
    }
}
