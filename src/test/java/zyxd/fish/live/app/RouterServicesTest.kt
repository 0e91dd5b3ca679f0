/*
 * Checks that starting the app under Robolectric fills TheRouter's service table with the app's
 * implementation of each common service interface. It also checks that the payment service reports
 * an unpaid result through its callback.
 */
package zyxd.fish.live.app

import com.daltavia.pins_common.router.service.IAppInitService
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IConversationService
import com.daltavia.pins_common.router.service.IPayManagerService
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zyxd.fish.live.router.AppConversationService
import zyxd.fish.live.router.AppInitService
import zyxd.fish.live.router.AppModuleService
import zyxd.fish.live.router.AppPayManagerService
import zyxd.fish.live.ui.activity.HomePage

/** The app's start serves the router's service table; payments stay unpaid. */
@RunWith(RobolectricTestRunner::class)
class RouterServicesTest {

    @Test
    fun serviceTableAnswersEachInterface() {
        assertTrue(TheRouter.get(IAppService::class.java) is AppModuleService)
        assertTrue(TheRouter.get(IConversationService::class.java) is AppConversationService)
        assertTrue(TheRouter.get(IAppInitService::class.java) is AppInitService)
        assertTrue(TheRouter.get(IPayManagerService::class.java) is AppPayManagerService)
        // A lookup with an extra argument gets no instance, so the registration answers only the
        // plain lookup.
        assertNull(TheRouter.get(IAppService::class.java, "with an argument"))
    }

    @Test
    fun anOrderEndsUnpaid() {
        val activity = Robolectric.buildActivity(HomePage::class.java).setup().get()
        // Starts at -1 so the assertion can tell an unpaid answer of 0 apart from a callback that
        // never ran.
        var result = -1
        TheRouter.get(IPayManagerService::class.java)!!.paymentOrder(activity, 1, 1, "", "test") { result = it }
        assertEquals(0, result)
    }
}
