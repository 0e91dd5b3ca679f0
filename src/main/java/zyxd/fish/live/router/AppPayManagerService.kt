package zyxd.fish.live.router

import android.app.Activity
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.pins_common.router.service.IPayManagerService

/**
 * Payments. No payment channel can be reached from this build, so every order ends unpaid: the
 * callback gets 0 and the user is told.
 */
class AppPayManagerService : IPayManagerService {
    override fun continueToPay(activity: Activity, payType: Int, orderInfo: Any) {
        ToastUtil.showToast(UNPAID)
    }

    override fun paymentOrder(activity: Activity, goodsId: Int, payType: Int, extraInfo: String, source: String, callBack: (Int) -> Unit) {
        ToastUtil.showToast(UNPAID)
        callBack(0)
    }

    override fun onRechargePageCreate() {}

    override fun onRechargePageResume() {}

    override fun onRechargePageDestroy() {}

    override fun onRechargePageBack(activity: Activity) {
        activity.finish()
    }

    private companion object {
        const val UNPAID = "支付未完成"
    }
}
