package zyxd.fish.live.mvp.presenter

import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.callback.CallbackLong
import com.callenia.baselibrary.utils.CacheData
import zyxd.fish.live.api.C2cCommonInfo
import zyxd.fish.live.api.GuideWindowInfo
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.request.RequestBack

/** Answers 1 on success and 0 on failure. */
open class ResultIntCallback(private val callback: CallbackInt?) : RequestBack() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) { callback?.onBack(1) }
    override fun onFail(msg: String?, code: Int, flag: Int) { callback?.onBack(0) }
}

/** Hands the server's code, message and data on. */
open class ResultAnyCallback(private val callback: CallBackAny?) : RequestBack() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) { callback?.onBack(code, msg, data) }
    override fun onFail(msg: String?, code: Int, flag: Int) { callback?.onBack(code, msg, null) }
}

class RewardCashRedPackageCallback(callback: CallbackInt?) : ResultIntCallback(callback)
class AwardUserNewGuideCallback(callback: CallbackInt?) : ResultIntCallback(callback)
class BindWeiChatCallback(callback: CallBackAny?) : ResultAnyCallback(callback)
class NewUserTaskTipsWindowCallback(callback: CallBackAny?) : ResultAnyCallback(callback)
class SendTaskResultCallback(callback: CallBackAny?) : ResultAnyCallback(callback)

/** Answers whether the guide window [windowType] shows (1) and, when it does, how long its offer lasts. */
class GetWindowInfoCallback(
    private val intCallback: CallbackInt?, private val longCallback: CallbackLong?,
    private val windowType: Int, private val activity: FragmentActivity
) : RequestBack() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
        if (activity.isFinishing) return
        val info = data as? GuideWindowInfo
        intCallback?.onBack(info?.show ?: 0)
        if (info != null && info.show == 1) longCallback?.onBack(info.remainTime)
    }

    override fun onFail(msg: String?, code: Int, flag: Int) { intCallback?.onBack(0) }
}

/** Keeps the user's family group id and answers 1 once it is known, 0 on failure. */
class FamilyIdCallback(private val callback: CallbackInt?) : RequestBack() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
        CacheData.mFamilyGroupId = (data as? C2cCommonInfo)?.familyGroupId.orEmpty()
        callback?.onBack(1)
    }

    override fun onFail(msg: String?, code: Int, flag: Int) { callback?.onBack(0) }
}
