/*
 * Runs the sign-in flows end to end against AppServerStandIn. The launcher intent opens
 * SplashActivity, which forwards to LoginPageNew when there is no account, and a submitted phone
 * and code lead to HomePage with the account cached and the banner, switch and H5 config loaded.
 * setUp seeds the server and clears the in-memory account. Restart cases call
 * AppAccountHelper.resetAccount again while CacheData keeps its values, then build a new
 * SplashActivity. Results that depend on server replies are polled with waitUntil instead of being
 * checked right after the click.
 */
package zyxd.fish.live.app

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.google.android.material.tabs.TabLayout
import com.yzs.yl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.AppServerStandIn
import standin.profile
import standin.tabs
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.tabs.views
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.MyVerifyPage
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil

/** The start from the launcher, sign-in, restoring the cached account on a restart, and the logout hook. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: AppServerStandIn

    @Before
    fun setUp() {
        server = AppServerStandIn.start()
        // Seeds exactly one banner. Tests later wait for splashBanner to hold one entry as the
        // sign that config has loaded.
        server.banners["d"] = mutableListOf(AppServerStandIn.Banner("http://img/1.png", "http://h5/1"))
        // This switch and the help menu below are the values signInLandsOnHomePageWithConfigLoaded
        // waits to see in GlobalSwitchHelper and GlobalHtmlHelper.
        server.switches["chatRoom"] = true
        server.h5Menus["help"] = "http://h5/help"
        AppAccountHelper.resetAccount()
        // The banners an earlier test loaded are not this test's.
        GlobalBannerHelper.bannerInfo?.let { GlobalBannerHelper.updateBannerInfo(it.copy(splashBanner = emptyList())) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Follows the real start path. It asserts that the launcher intent targets SplashActivity and
     * that the splash forwards to LoginPageNew, so it must be called with no account restored. It
     * returns the login page so callers can read what the click started.
     */
    private fun signIn(phone: String, code: String): LoginPageNew {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginPageNew::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginPageNew::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.login_phone).setText(phone)
        login.findViewById<EditText>(R.id.login_code).setText(code)
        login.findViewById<Button>(R.id.login_submit).performClick()
        return login
    }

    @Test
    fun signInLandsOnHomePageWithConfigLoaded() {
        val login = signIn("13800000000", "1234")
        // The next activity appears only after the login reply. The check peeks without consuming
        // it, and the following line takes it.
        waitUntil("HomePage") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomePage::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // single() fails unless the server holds exactly one account after this sign-in.
        val account = server.accounts.values.single()
        assertEquals(account.userId, CacheData.mUserId)
        assertEquals(account.token, CacheData.mToken)
        assertEquals(account.userId, AppAccountHelper.userId)
        waitUntil("config") {
            GlobalBannerHelper.bannerInfo?.splashBanner?.size == 1 &&
                GlobalSwitchHelper.switchConfig?.switches?.get("chatRoom") == true &&
                GlobalHtmlHelper.htmlInfo?.menus?.get("help") == "http://h5/help"
        }
    }

    @Test
    fun verifyJumpOpensTheVerifyPageWithTheStatesOfSignInAndBackReturnsHome() {
        val me = AppServerStandIn.Account(20001L, "13500000000", "", "小李").also { server.accounts[it.userId] = it }
        // Sets the verification states the server returns with sign-in. The row texts asserted
        // below are what the verify page shows for these values.
        server.profile.verification(me.userId).apply { realName = 2; video = 3; videoRefuse = "照片模糊" }
        val login = signIn(me.phone, "1234")
        waitUntil("HomePage") { shadowOf(login).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The router is called without an activity, yet the started intent is recorded on home,
        // the page in front.
        GuideDialogPre().jumpPage(1)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(MyVerifyPage::class.java.name, next.component!!.className)
        val verify = Robolectric.buildActivity(MyVerifyPage::class.java, next).setup().get()
        // Lets the page apply the states it was given. The phone row is masked, keeping the first
        // three and last four digits.
        ShadowLooper.idleMainLooper()
        // Signed in: the states come with sign-in, the hint row shows, and the page asks nothing more.
        assertEquals(listOf("手机认证", "135****0000", "实名认证", "审核中", "真人认证", "未通过：照片模糊"),
            views(verify.findViewById(R.id.myVerifyContainer)).filterIsInstance<TextView>().map { it.text.toString() })
        assertTrue(verify.findViewById<View>(R.id.myVerifyLine).isShown)
        // No /user/login request means the page used the states that came with sign-in and did not
        // fetch them again.
        assertTrue(server.requests.none { it == "/user/login" })
        verify.onBackPressed()
        assertTrue(verify.isFinishing)
        // Back only finishes the verify page and starts nothing, so the user returns to HomePage
        // underneath.
        assertEquals(null, shadowOf(verify).nextStartedActivity)
    }

    @Test
    fun svipAndItsSwitchComeWithSignInAndOutlastARestart() {
        val me = AppServerStandIn.Account(20001L, "13500000000", "", "小李").also { server.accounts[it.userId] = it }
        // Marks the user as SVIP with the disturb switch at 1 on the server. Both must come back
        // with sign-in and last through the restart below.
        server.tabs.svipUsers += me.userId
        server.tabs.disturb[me.userId] = 1
        val login = signIn(me.phone, "1234")
        waitUntil("HomePage") { shadowOf(login).peekNextStartedActivity() != null }
        // A restart: the process's memory is gone, the cache stays.
        AppAccountHelper.resetAccount()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The restart's splash forwards to HomePage using the cached account, and the page is
        // built from that intent.
        val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The disturb icon clicked below sits on the page of tab index 1, so that tab is selected
        // and laid out first.
        home.findViewById<TabLayout>(R.id.home_tabs).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        // The switch is on: one tap on the icon turns it off on the server.
        home.findViewById<View>(R.id.chat_page_disturb_icon).performClick()
        // Polled because the change reaches the server asynchronously. The value must go from 1 to
        // 0.
        waitUntil("switch off") { server.tabs.disturb[me.userId] == 0 }
    }

    @Test
    fun emptyInputIsRefusedWithoutARequest() {
        // Empty code: the toast is awaited first, then the checks confirm that no /login/login
        // request was made and no page was started.
        val login = signIn("13800000000", "")
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests.none { it == "/login/login" })
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun restartRestoresTheCachedAccountAndLogoutResetsIt() {
        val login = signIn("13900000000", "1234")
        waitUntil("sign-in") { GlobalBannerHelper.bannerInfo?.splashBanner?.size == 1 }
        val userId = CacheData.mUserId
        // A restart: the process's memory is gone, the cache stays.
        AppAccountHelper.resetAccount()
        // Clears the splash banners so the wait below proves the restart reloaded config, instead
        // of seeing the earlier load.
        GlobalBannerHelper.updateBannerInfo(GlobalBannerHelper.bannerInfo!!.copy(splashBanner = emptyList()))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomePage::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The restored account's userId matches the one cached before the restart.
        assertEquals(userId, AppAccountHelper.accountInfoBean.userId)
        waitUntil("config reloaded") { GlobalBannerHelper.bannerInfo?.splashBanner?.size == 1 }

        // Gives the chat room details a value, so the logout hook's clearing of them can be seen.
        GlobalChatRoomViewModel.mChatRoomViewModel.mRoomDetails = ChatRoomEnterDetailsBean(roomId = 1)
        // The hook, reached through the app config, is expected to reset the account to userId 0
        // and drop the chat room details.
        GlobalAppConfigManager.appConfig.accountStateManager!!.onUserLogout()
        assertEquals(0L, AppAccountHelper.accountInfoBean.userId)
        assertEquals(null, GlobalChatRoomViewModel.mChatRoomViewModel.mRoomDetails)
    }
}
