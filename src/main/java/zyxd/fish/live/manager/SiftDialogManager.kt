package zyxd.fish.live.manager

/** The filter dialog's choices. */
object SiftDialogManager {
    @JvmStatic
    fun clear() {
        // This build holds no filter choices: nothing to clear.
    }
}
