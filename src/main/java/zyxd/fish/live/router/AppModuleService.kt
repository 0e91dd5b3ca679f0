/*
 * Serves the IAppService calls that other modules make for navigation and shared helpers, and
 * keeps no state, so the calls may come in any order. Eighteen of the entry points go to notYet,
 * which writes one debug line and opens nothing. Each of the other nine either starts an activity
 * directly, hands off to IMNAgent or AppUtil, resolves a page code through a new GuideDialogPre,
 * or builds a resource URL from HttpManager's base address.
 */
package zyxd.fish.live.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.network.HttpManager
import com.daltavia.pins_common.router.service.IAppService
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.PersonaHomePage2
import zyxd.fish.live.ui.activity.RechargePageTwo
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.imnewlib.init.IMNAgent

/**
 * The app module's navigation and utilities for the other modules. A call whose screen is not in
 * this build is logged and opens nothing.
 */
class AppModuleService : IAppService {
    /**
     * Logs the entry point's name under the tag AppModuleService; no screen opens and no callback
     * or result is produced.
     */
    private fun notYet(what: String) = LogUtil.d("AppModuleService", "$what: no such screen in this build")

    override fun startPersonalInfo(activity: Activity, userId: Long) = notYet("startPersonalInfo")
    /**
     * The String id becomes a Long extra: "12345" gives 12345, while an empty or non-numeric id
     * gives 0, so the page still opens; source passes through unchanged.
     */
    override fun startPersonaHomeActivity(activity: Activity, userId: String, source: String) = activity.startActivity(
        Intent(activity, PersonaHomePage2::class.java).putExtra("userId", userId.toLongOrNull() ?: 0L).putExtra("source", source))
    override fun startHelpActivity(context: Context) = notYet("startHelpActivity")
    override fun startAccostAideActivity(context: Context) = notYet("startAccostAideActivity")
    /**
     * All four values go to IMNAgent unchanged, and this service adds no check of its own.
     */
    override fun startChatActivity(activity: Activity, userId: String, userName: String, userAvatar: String, source: String) =
        IMNAgent.startChatActivity(activity, userId, userName, userAvatar, source)
    override fun startWebAgentActivity(activity: Activity, type: Int) = notYet("startWebAgentActivity")
    override fun startPrivateSetting(activity: Activity) = notYet("startPrivateSetting")
    override fun startFamilyHomeActivity(activity: Activity, familyId: String) = notYet("startFamilyHomeActivity")
    override fun startFamilyChatActivity(activity: Activity, familyId: String, source: String) = notYet("startFamilyChatActivity")
    /**
     * The web page gets the URL and title as given, with false as the fourth argument.
     */
    override fun startMyWebPageActivity(activity: Activity, webUrl: String, webTitle: String) =
        AppUtil.jumpToMyWebPage(activity, webUrl, webTitle, false)
    override fun startDatingDiscountActivity(activity: Activity) = notYet("startDatingDiscountActivity")
    /** Opens the recharge page over the page in front. */
    override fun showRechargeDialog(source: String) =
        AppUtils.startActivity(ActivityUtils.getTopActivity(), RechargePageTwo::class.java, false)
    /** A banner opens the screen of its page code (0: its URL in the web page) through the jump router. */
    override fun handleBannerJumpPage(pagType: Int, jumpUrl: String, jumpType: Int) =
        GuideDialogPre().bannerJumpPage(banner(url = jumpUrl, page = pagType, jumpType = jumpType))
    /**
     * A new GuideDialogPre is made on each call, so no jump state carries over from one call to
     * the next.
     */
    override fun handleAppJumpPage(pagType: Int, jumpUrl: String, jumpId: String) = GuideDialogPre().jumpPage(pagType, jumpUrl, jumpId)
    override fun getAccostAide50Data() = notYet("getAccostAide50Data")
    override fun handleHomeTopMenuJump(activity: FragmentActivity, jumpUrl: String, pageTitle: String) = notYet("handleHomeTopMenuJump")

    /** A resource path on the app's server as a full URL; a full URL stays as it is. */
    override fun getSourceDomain(context: Context, path: String): String? =
        if (path.startsWith("http")) path else HttpManager.baseUrl() + path.trimStart('/')

    override fun share(shareInfo: Any) = notYet("share")
    /**
     * callBack is never called here, so a caller waiting on it for the greeting's outcome gets no
     * answer.
     */
    override fun sayHello(userId: Long, userName: String, source: String, callBack: ((Boolean) -> Unit)?) = notYet("sayHello")
    override fun startCustomerWebActivity() = notYet("startCustomerWebActivity")
    override fun startLiveActivity(activity: Activity, userId: Long, type: Int) = notYet("startLiveActivity")
    /**
     * Opens the verification centre with no extras; the page needs none, because it shows only its
     * title.
     */
    override fun startVerifyCentreActivity(context: Context) = context.startActivity(Intent(context, VerifyCentrePage::class.java))
    /**
     * The daily reward page likewise takes no extras and shows only its title.
     */
    override fun startDailyRewardActivity(context: Context) = context.startActivity(Intent(context, DailyRewardActivity::class.java))
    override fun gotoLiveActivity(activity: Activity, userId: Long, type: Int) = notYet("gotoLiveActivity")
    override fun showOneYuanNewbieTasksDialog(manager: FragmentManager) = notYet("showOneYuanNewbieTasksDialog")
    override fun showGreetDialog() = notYet("showGreetDialog")
    override fun showRechargeFirstWebDialog(context: Context) = notYet("showRechargeFirstWebDialog")
}
