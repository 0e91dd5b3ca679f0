package zyxd.fish.live.ui.activity

import android.app.Activity
import android.os.Bundle
import com.callenia.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.R

/** What the WeChat sign-in hands back: [errCode] 0 with an auth [code] when the user agreed. */
class WxLoginResult(val errCode: Int, val code: String)

/**
 * The WeChat sign-in callback screen. The WeChat SDK is not in the app, so the answer it would
 * hand over is always "not signed in" (the user did not authorise): the page says so, passes the
 * result on to whoever asked and closes.
 */
open class WxLoginBaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onResp(WxLoginResult(ERR_AUTH_DENIED, ""))
    }

    protected open fun onResp(result: WxLoginResult) {
        if (result.errCode != 0) ToastUtil.showToast(getString(R.string.profile_wx_login_failed))
        EventBus.getDefault().post(result)
        finish()
    }

    companion object {
        const val ERR_AUTH_DENIED = -4
    }
}
