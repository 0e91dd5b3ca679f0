/*
 * Dismisses a dialog when its activity's lifecycle reaches destroy.
 */
package com.callenia.baselibrary.helper

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Dialogs shown over a page are closed with it. */
object BusinessHelper {
    /**
     * An activity that isn't a LifecycleOwner registers nothing, and the dialog is then left as it
     * is.
     */
    @JvmStatic
    fun addPageDialog(dialog: Dialog, activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        })
    }
}
