/*
 * Tests GuideDialogPre, whose jumpPage maps a numeric code to the page started from the main page.
 * It also covers the app service's banner and app jumps and the guide report and award calls. The
 * setup signs in through the splash and the login page and builds HomePage, and started intents
 * are read from that page. Web pages are built from their intents to check the URL they load.
 * Server effects are polled with waitUntil, since the requests finish asynchronously.
 */
package zyxd.fish.live.mvp

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.Constants
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.router.service.IAppService
import com.tencent.imsdk.v2.ImStandIn
import com.therouter.TheRouter
import com.yzs.yl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AppServerStandIn
import standin.guide
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import zyxd.fish.live.ui.activity.DynamicSelfPage
import zyxd.fish.live.ui.activity.FateAngelSetActivity
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.MyAlbumActivity
import zyxd.fish.live.ui.activity.SoundSignActivity
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil
import zyxd.fish.live.web.MyWebPage

/** The jump router opens pages by code from the main page, and the guide calls reach the server. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogPreTest {
    private lateinit var server: AppServerStandIn
    private lateinit var home: HomePage

    @Before
    fun signIn() {
        ImStandIn.reset()
        server = AppServerStandIn.start()
        // Seeds the userDress H5 menu that code 16 later opens, once GlobalHtmlHelper has loaded
        // it.
        server.h5Menus["userDress"] = "http://h5/dress"
        AppAccountHelper.resetAccount()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginPageNew::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.login_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.login_code).setText("1234")
        login.findViewById<Button>(R.id.login_submit).performClick()
        waitUntil("HomePage") { shadowOf(login).peekNextStartedActivity() != null }
        home = Robolectric.buildActivity(HomePage::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun codesOpenTheirPagesAndTheWebPagesShowTheirUrls() {
        val router = GuideDialogPre()
        // Consumes the next intent started from home, or returns null when the last jump started
        // nothing.
        fun opened() = shadowOf(home).nextStartedActivity
        /** The web page an intent opens, by class, and the URL it shows. */
        fun shown(intent: Intent): String {
            // Builds whichever web page class the intent names, and reports that class's simple
            // name with the last URL loaded into its webView.
            @Suppress("UNCHECKED_CAST") val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<MyWebPage>, intent).setup().get()
            return "${page.javaClass.simpleName} ${shadowOf(page.webView).lastLoadedUrl}"
        }
        router.jumpPage(0, "http://h5/guide")
        assertEquals("MyWebPage http://h5/guide", shown(opened()))
        // Code 15 with a targetId opens the chat and also sets Constants.chatPageUserId to that
        // id.
        router.jumpPage(15, targetId = "20002")
        assertEquals(IMNChatActivity::class.java.name, opened().component!!.className)
        assertEquals("20002", Constants.chatPageUserId)
        // Each code in turn must start exactly one page from home, matched against the classes in
        // the order listed.
        val pages = listOf(5, 7, 8, 29, 31, 43).map { router.jumpPage(it); opened().component!!.className }
        assertEquals(listOf(SoundSignActivity::class.java, FateAngelSetActivity::class.java, VerifyCentrePage::class.java,
            DynamicSelfPage::class.java, MyAlbumActivity::class.java, VipMemberCenterActivity::class.java).map { it.name }, pages)
        router.jumpPage(3) // edit profile: not in this build
        assertNull(opened())
        TheRouter.get(IAppService::class.java)!!.handleBannerJumpPage(12) // a banner's profile jump carries no user id: ignored
        assertNull(opened())

        // The web pages show the URL their caller stored: income (code 6), a love-story banner, the H5 dress page (code 16).
        TheRouter.get(IAppService::class.java)!!.handleAppJumpPage(6, "http://h5/income", "")
        assertEquals("MyInComeActivity http://h5/income", shown(opened()))
        TheRouter.get(IAppService::class.java)!!.handleBannerJumpPage(0, "http://h5/love", 1)
        assertEquals("LoveStoryHomeWeb http://h5/love", shown(opened()))
        // Code 16 reads the dress URL from GlobalHtmlHelper, so the menu has to be loaded first.
        waitUntil("the H5 menu") { GlobalHtmlHelper.userDressUrl != null }
        router.jumpPage(16)
        assertEquals("MyWebPage http://h5/dress", shown(opened()))
    }

    @Test
    fun guideClickReportsAndAwardsReachTheServerOnce() {
        val router = GuideDialogPre()
        // A close click with pageType 2 sends two events, one ending in pv and one in uv, each
        // prefixed with the user id.
        router.reportGuideDialogClick(isCloseClick = true, pageType = 2)
        router.reportGuideDialogClick(pageType = 9) // no such dialog: nothing reported
        val me = CacheData.mUserId
        // Waiting for exactly two events also shows that pageType 9 added none.
        waitUntil("reports") { server.guide.events.size == 2 }
        assertEquals(listOf("$me:click_jiazujPOP_guanbiBT_pv", "$me:click_jiazujPOP_guanbiBT_uv"), server.guide.events)

        val results = mutableListOf<Int>()
        router.awardUserNewGuide(1, CallbackInt { results.add(it) })
        waitUntil("award") { results.size == 1 }
        // A second award for the same guide returns 0 instead of 1, and the server records guide 1
        // only once for the user.
        router.awardUserNewGuide(1, CallbackInt { results.add(it) })
        waitUntil("second award") { results.size == 2 }
        assertEquals(listOf(1, 0), results)
        assertEquals(setOf(1), server.guide.guidesAwarded[me])
    }
}
