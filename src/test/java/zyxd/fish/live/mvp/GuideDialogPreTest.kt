package zyxd.fish.live.mvp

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
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil
import zyxd.fish.live.web.MyWebPage

/** H4: the jump router opens screens by code from the main page, and the guide calls reach the server. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogPreTest {
    private lateinit var server: AppServerStandIn
    private lateinit var home: HomePage

    @Before
    fun signIn() {
        ImStandIn.reset()
        server = AppServerStandIn.start()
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
    fun codesOpenTheWebPageTheChatOrNothingForScreensNotInTheBuild() {
        val router = GuideDialogPre()
        router.jumpPage(0, "http://h5/guide")
        assertEquals("http://h5/guide", shadowOf(home).nextStartedActivity.getStringExtra(MyWebPage.URL))
        router.jumpPage(15, targetId = "20002")
        assertEquals(IMNChatActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("20002", Constants.chatPageUserId)
        router.jumpPage(43) // the VIP centre
        TheRouter.get(IAppService::class.java)!!.handleAppJumpPage(6, "http://h5/income", "") // income
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun guideClickReportsAndAwardsReachTheServerOnce() {
        val router = GuideDialogPre()
        router.reportGuideDialogClick(isCloseClick = true, pageType = 2)
        router.reportGuideDialogClick(pageType = 9) // no such dialog: nothing reported
        val me = CacheData.mUserId
        waitUntil("reports") { server.guide.events.size == 2 }
        assertEquals(listOf("$me:click_jiazujPOP_guanbiBT_pv", "$me:click_jiazujPOP_guanbiBT_uv"), server.guide.events)

        val results = mutableListOf<Int>()
        router.awardUserNewGuide(1, CallbackInt { results.add(it) })
        waitUntil("award") { results.size == 1 }
        router.awardUserNewGuide(1, CallbackInt { results.add(it) })
        waitUntil("second award") { results.size == 2 }
        assertEquals(listOf(1, 0), results)
        assertEquals(setOf(1), server.guide.guidesAwarded[me])
    }
}
