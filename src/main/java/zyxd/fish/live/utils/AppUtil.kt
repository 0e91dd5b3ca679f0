package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.callenia.baselibrary.utils.KBaseAgent
import com.umeng.analytics.MobclickAgent
import zyxd.fish.live.web.MyWebPage

/** The app module's helpers. */
object AppUtil {
    @JvmStatic
    fun getContext(): Context = KBaseAgent.getContext()

    /** Counts a user action for the app's statistics. */
    @JvmStatic
    fun trackEvent(context: Context?, event: String) {
        MobclickAgent.onEvent(context ?: getContext(), event)
    }

    @JvmStatic
    fun showToast(activity: Activity?, msg: String) = showToast(getContext(), activity, msg)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Opens [url] in the app's web page titled [title]; [finish] also closes [activity]. */
    @JvmStatic
    fun jumpToMyWebPage(activity: Activity?, url: String, title: String, finish: Boolean) {
        if (activity == null || activity.isFinishing || url.isEmpty()) return
        activity.startActivity(Intent(activity, MyWebPage::class.java).putExtra(MyWebPage.URL, url).putExtra(MyWebPage.TITLE, title))
        if (finish) activity.finish()
    }

    /** A friend tag's value: "1" or "true" means it is set. */
    @JvmStatic
    fun isTagOn(value: String?): Boolean = value == "1" || value.equals("true", ignoreCase = true)

    /** Now, in milliseconds, the unit of the VIP and SVIP expiry times. */
    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()
}
