/*
 * Checks under Robolectric that CustomDialog inflates the given layout, sets text and click
 * handlers on its views by id, and runs its close callback once per dialog whether it is
 * dismissed, cancelled or closed through closeDialog. The idle helper drains the main looper after
 * each show or close, so the assertions see the dialog's state once that work has run.
 */
package com.callenia.baselibrary

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.callenia.baselibrary.dialog.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs every task queued on the main looper, so work that show, dismiss or cancel leaves for
     * later has happened before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsItsLayoutAndRunsTheCloseCallbackOnceWhenDismissed() {
        val dialog = CustomDialog(activity, android.R.layout.simple_list_item_1)
        var clicks = 0
        var closed = 0
        dialog.setText(android.R.id.text1, "Hello")
        dialog.setOnClick(android.R.id.text1) { clicks++ }
        dialog.setCloseCallback { closed++ }
        dialog.fromBottom()
        dialog.show()
        idle()
        assertTrue(dialog.isShowing)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        val text = dialog.findViewById<TextView>(android.R.id.text1)
        assertEquals("Hello", text.text.toString())
        text.performClick()
        assertEquals(1, clicks)

        dialog.dismiss()
        idle()
        // A second dismiss of a dialog already closed must not fire the callback again, which is
        // why closed is still expected to be 1 below.
        dialog.dismiss()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, closed)
        // After closing, getView gives null for an id that was shown and the content frame has no
        // children, so the dialog keeps no views once closed.
        assertNull(dialog.getView(android.R.id.text1))
        assertEquals(0, (dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)).childCount)
    }

    @Test
    fun closeCallbackRunsOnceWhenCancelledOrClosedByCode() {
        // Each close path gets its own dialog and counter, so a callback left over from the first
        // pass cannot add to the second pass's count.
        for (close in listOf<(CustomDialog) -> Unit>({ it.cancel() }, { it.closeDialog() })) {
            val dialog = CustomDialog(activity, android.R.layout.simple_list_item_1)
            var closed = 0
            dialog.setCloseCallback { closed++ }
            dialog.cancelable()
            dialog.show()
            idle()
            close(dialog)
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(1, closed)
        }
    }
}
