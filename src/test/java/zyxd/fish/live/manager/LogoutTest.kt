/*
 * Signs in through LoginPageNew against AppServerStandIn, brings up HomePage and waits for the IM
 * sign-in. It then calls LoginOutManager.loginOut and checks the result: LoginPageNew starts as a
 * new task, the main page finishes, IM and push are signed out, and the cached profile fields and
 * login state are cleared. A later SplashActivity must find no account to restore.
 */
package zyxd.fish.live.manager

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.callenia.baselibrary.utils.Cache
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheDataUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.push.TIMPushManager
import com.yzs.yl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil

/** Logout from the main page clears the account, IM and push, and leads to the sign-in page for good. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private lateinit var server: AppServerStandIn

    @Before
    fun setUp() {
        // Fresh server, IM state and in-memory account for each test, so nothing from another test
        // signs the user in.
        server = AppServerStandIn.start()
        ImStandIn.reset()
        AppAccountHelper.resetAccount()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun logoutFromHomePageSignsOutEverywhereAndOpensSignIn() {
        val login = Robolectric.buildActivity(LoginPageNew::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.login_code).setText("1234")
        login.findViewById<Button>(R.id.login_submit).performClick()
        waitUntil("HomePage") { shadowOf(login).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The IM sign-in completes some time after the app sign-in, so it is polled.
        waitUntil("IM sign-in") { V2TIMManager.getInstance().loginUser != null }
        // The app's push registration (not yet in this build) as it stands after sign-in.
        TIMPushManager.getInstance().registerPush(home, 1, "key", null)
        // Values set only to check afterwards: accost_num and the login state must be reset by
        // logout, while showRemindTab must remain.
        CacheData.accost_num = 3
        CacheDataUtils.setLoginState(true)
        Cache.getInstance().save("showRemindTab", true)

        LoginOutManager.loginOut(home, 0, "setting")
        // Drained after the call so the page start and finish that logout posts have run before
        // the checks.
        ShadowLooper.idleMainLooper()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(LoginPageNew::class.java.name, next.component!!.className)
        // Exactly these two flags: the sign-in page starts a new task and clears the old one, so
        // back cannot return to HomePage.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(home.isFinishing)
        assertNull(V2TIMManager.getInstance().loginUser)
        assertFalse(TIMPushManager.getInstance().isRegistered)
        assertEquals(0, CacheData.accost_num)
        // The nick, sig and OSS path are each reset to an empty string.
        assertEquals(listOf("", "", ""), listOf(CacheData.mNick, CacheData.mSig, CacheData.mOssPath))
        assertFalse(CacheDataUtils.getLoginState())
        // The remind flags outlive the logout.
        assertTrue(Cache.getInstance().get("showRemindTab", false))
        // A restart finds no account to restore.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginPageNew::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // A userId of 0 means no account was restored.
        assertEquals(0L, AppAccountHelper.userId)
        assertNull(V2TIMManager.getInstance().loginUser)
    }
}
