package zyxd.fish.live.manager

/** The main page's dialog queue. */
object HomeDialogData {
    /** A main-page dialog is up. */
    @JvmField
    var showingDialog: Boolean = false
}
