package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.AwardUserNewGuideReq
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.WindowInfoReq
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import zyxd.fish.live.api.ApiResponse
import zyxd.fish.live.api.BindWeChatReq
import zyxd.fish.live.api.GuideApi
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack

/** The guide dialogs' and new-user tasks' server calls; answers reach [RequestBack] on the main thread. */
class GuideDialogModel {
    private val disposables = CompositeDisposable()
    private val api by lazy { GuideApi.api() }

    private fun <T> call(request: Observable<ApiResponse<T>>, back: RequestBack) {
        disposables.add(request.compose(SchedulerUtils.ioToMain()).subscribe({
            if (it.code == 0) back.onSuccess(it.data, it.msg, it.code, 0) else back.onFail(it.msg, it.code, 0)
        }, { back.onFail(it.message, -1, 0) }))
    }

    fun rewardCashRedPackage(userId: Long, back: RequestBack) = call(api.rewardCashRedPackage(UserId(userId)), back)
    fun bindWeiChat(wxCode: String, back: RequestBack) = call(api.bindWeChat(BindWeChatReq(CacheData.mUserId, wxCode)), back)
    fun getWindowInfo(req: WindowInfoReq, back: RequestBack) = call(api.getWindowInfo(req), back)
    fun awardUserNewGuide(req: AwardUserNewGuideReq, back: RequestBack) = call(api.awardUserNewGuide(req), back)
    fun getNewUserTaskTipsWindow(back: RequestBack) = call(api.getNewUserTaskTipsWindow(UserId(CacheData.mUserId)), back)
    fun sendTaskResult(req: TaskInfoRequest, back: RequestBack) = call(api.sendTaskResult(req), back)
    fun getC2cCommonInfo(back: RequestBack) = call(api.getC2cCommonInfo(UserId(CacheData.mUserId)), back)

    fun onDestroy() = disposables.clear()
}
