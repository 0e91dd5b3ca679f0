package zyxd.fish.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (not a test; surefire's default includes skip it): `mvn -q test -Dtest=RunApp`.
 * Launches the app's launcher activity as the system does, follows the screens it opens, and prints
 * the visible texts of the screen it lands on, top to bottom.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            ShadowLooper.idleMainLooper()
            intent = shadowOf(activity).nextStartedActivity
        }
        println("=== App started ${activity!!.javaClass.simpleName} ===")
        printTexts(activity.window.decorView, 0)
    }

    private fun printTexts(view: View, depth: Int) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  ".repeat(depth) + view.javaClass.simpleName + ": " + view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
    }
}
