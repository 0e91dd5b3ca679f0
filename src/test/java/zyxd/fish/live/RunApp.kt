package zyxd.fish.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.yzs.yl.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import zyxd.fish.live.ui.activity.LoginPageNew

/**
 * The start command (not a test; surefire's default includes skip it): `mvn -q test -Dtest=RunApp`,
 * optionally with `-Dphone=13800000000` to sign in on the sign-in page. Starts the server stand-in,
 * launches the app's launcher activity as the system does, follows the screens it opens, and prints
 * the visible texts of the screen it lands on, top to bottom.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @Test
    fun run() {
        val server = AppServerStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            ShadowLooper.idleMainLooper()
            val phone = System.getProperty("phone")
            if (activity is LoginPageNew && phone != null) {
                activity.findViewById<EditText>(R.id.login_phone).setText(phone)
                activity.findViewById<EditText>(R.id.login_code).setText("1234")
                activity.findViewById<Button>(R.id.login_submit).performClick()
                val shown = activity
                runCatching { waitUntil("sign-in") { shadowOf(shown).peekNextStartedActivity() != null } }
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        ShadowLooper.idleMainLooper()
        println("=== App started ${activity!!.javaClass.simpleName} ===")
        printTexts(activity.window.decorView, 0)
        server.stop()
    }

    private fun printTexts(view: View, depth: Int) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            val text = if (view.text.isNotBlank()) view.text else "(${view.hint})"
            println("  ".repeat(depth) + view.javaClass.simpleName + ": " + text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
    }
}
