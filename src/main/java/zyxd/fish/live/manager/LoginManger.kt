package zyxd.fish.live.manager

import android.app.Activity
import android.content.Intent
import com.callenia.baselibrary.utils.LogUtil
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginPageNew

/**
 * Opens the pages of the sign-in flow by number: 6 goes on to the main page once the account is
 * verified, 9 is the sign-in page. The verify steps (1 phone, 2 real name, 3 video) only log until
 * their pages are in the app.
 */
object LoginManger {
    @JvmStatic
    fun startActivity(activity: Activity, page: Int, fromVerify: Boolean) {
        val target = when (page) {
            6 -> HomePage::class.java
            9 -> LoginPageNew::class.java
            else -> null
        }
        if (target == null) {
            LogUtil.d("LoginManger", "page $page is not in the app yet")
            return
        }
        activity.startActivity(Intent(activity, target))
    }
}
