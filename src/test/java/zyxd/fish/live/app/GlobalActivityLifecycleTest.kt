/*
 * The test starts HomePage through create, start and resume. It checks that ZyBaseAgent reports
 * the page as the current activity, that PageManager says the app is in front, and that
 * Constants.pageVisitTime was set no earlier than the start. After pause, stop and destroy, the
 * current activity is null again.
 */
package zyxd.fish.live.app

import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ZyBaseAgent
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zyxd.fish.live.ui.activity.HomePage

/** The page in front and the visit time are tracked for every activity. */
@RunWith(RobolectricTestRunner::class)
class GlobalActivityLifecycleTest {

    @Test
    fun resumedPageIsInFrontUntilDestroyed() {
        // Taken before the page is built, so any visit time recorded during its start is at or
        // after this value.
        val before = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(HomePage::class.java).setup()
        assertSame(controller.get(), ZyBaseAgent.getActivity())
        assertTrue(PageManager.isAppFront())
        assertTrue(Constants.pageVisitTime >= before)
        // The full teardown order; the current activity is cleared by the time destroy has run.
        controller.pause().stop().destroy()
        assertSame(null, ZyBaseAgent.getActivity())
    }
}
