package zyxd.fish.live.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.R
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import com.callenia.baselibrary.utils.CacheData as BaseCache

/** A signed-in user on the server stand-in and in the app's cache (phone 13800000000). */
fun AppServerStandIn.signedInUser(id: Long = 10001L): AppServerStandIn.Account {
    val account = AppServerStandIn.Account(id, "13800000000", "token-$id", "用户$id")
    accounts[id] = account
    BaseCache.mUserId = id
    BaseCache.mToken = account.token
    return account
}

/** The picker ignores a second open within 800 ms of the first; each test starts as after a pause. */
fun pickerReady() {
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
}

/** The user picks these files in the open picker. */
fun pick(vararg paths: String) {
    val listener = PictureSelectionConfig.listener
    assertNotNull("the picker is open", listener)
    listener.onResult(paths.map { LocalMedia().apply { path = it; compressPath = it } })
}

/** Presses a button of the tips dialog showing over [page]: the right (confirm) or the left one. */
fun answerTipsDialog(page: FragmentActivity, confirm: Boolean) {
    ShadowLooper.idleMainLooper()
    val dialog = page.supportFragmentManager.fragments.last { it.view?.findViewById<View>(R.id.common_tips_right) != null }
    dialog.requireView().findViewById<TextView>(if (confirm) R.id.common_tips_right else R.id.common_tips_left).performClick()
    ShadowLooper.idleMainLooper()
}

/** The visible texts under [view], top to bottom. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
