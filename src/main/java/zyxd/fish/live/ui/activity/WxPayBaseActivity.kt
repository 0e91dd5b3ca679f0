package zyxd.fish.live.ui.activity

import android.app.Activity
import android.os.Bundle
import com.callenia.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.R

/** What WeChat Pay hands back: [errCode] 0 paid, -1 failed, -2 cancelled. */
class WxPayResult(val errCode: Int)

/**
 * The WeChat Pay result screen. WeChat Pay is not in the app, so the answer is always "unpaid":
 * the page says so, passes the result on to the recharge flow and closes. Nothing is credited.
 */
open class WxPayBaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onResp(WxPayResult(ERR_UNPAID))
    }

    protected open fun onResp(result: WxPayResult) {
        ToastUtil.showToast(getString(if (result.errCode == 0) R.string.profile_wx_paid else R.string.profile_wx_unpaid))
        EventBus.getDefault().post(result)
        finish()
    }

    companion object {
        const val ERR_UNPAID = -1
    }
}
