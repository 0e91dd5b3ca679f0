package zyxd.fish.live.tabs

import android.view.View
import android.view.ViewGroup
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.helper.AppAccountHelper
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.SplashActivity

const val ME = 10001L
const val PEER = 20002L

/** A fresh server holding the user (a man) and a peer, the user's account cached: the app starts on HomePage, signed in to IM. */
fun startHome(): Pair<AppServerStandIn, HomePage> {
    ImStandIn.reset()
    AppAccountHelper.resetAccount()
    val server = AppServerStandIn.start()
    server.accounts[ME] = AppServerStandIn.Account(ME, "13800000001", "token-me", "我", sexType = 1)
    server.accounts[PEER] = AppServerStandIn.Account(PEER, "13800000002", "token-peer", "小美", sexType = 0)
    CacheData.mUserId = ME
    CacheData.mToken = "token-me"
    CacheData.mSex = 1
    CacheData.mSig = "sig-$ME"
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    ShadowLooper.idleMainLooper()
    assertEquals(ME.toString(), V2TIMManager.getInstance().loginUser)
    return server to home
}

/** Every view under [root], depth first. */
fun views(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
