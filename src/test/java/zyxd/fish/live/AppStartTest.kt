package zyxd.fish.live

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.SplashActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherGoesOnToHomePage() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomePage::class.java.name, next.component!!.className)
        assertEquals(true, splash.isFinishing)
    }
}
