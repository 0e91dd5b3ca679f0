package zyxd.fish.live.mvp.presenter

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.bean.LoginRequest
import com.daltavia.network.HttpManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import zyxd.fish.live.api.ProfileApiService
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.http.exception.ExceptionHandle
import zyxd.fish.live.mvp.contract.LoginContract
import zyxd.fish.live.request.RequestBack

/** The old sign-in: stores the account's phone and verification states, then answers the caller. */
class LoginPresenter {
    private var view: LoginContract.View? = null

    fun attachView(view: LoginContract.View) {
        this.view = view
    }

    /** Answers [back] on the main thread, and only while [activity] is alive; [flag] is passed back. */
    fun startLogin(activity: Activity, request: LoginRequest, flag: Int, back: RequestBack) {
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        scope.launch {
            try {
                val res = HttpManager.getInstance().getService(ProfileApiService::class.java).login(request)
                val data = res.data
                if (activity.isFinishing) return@launch
                if (!res.isSuccess() || data == null) {
                    view?.showError(res.code, flag, res.msg)
                    back.onFail(res.msg, res.code, flag)
                    return@launch
                }
                CacheData.userPhoneNumber = data.phone
                CacheData.realNameVerifyState = data.realNameVerifyState
                CacheData.videoVerifyState = data.videoVerifyState
                CacheData.realNameVerifyRefuse = data.realNameVerifyRefuse
                CacheData.videoVerifyRefuse = data.videoVerifyRefuse
                back.onSuccess(data, res.msg, res.code, flag)
            } catch (e: Exception) {
                val msg = ExceptionHandle.handleException(e)
                view?.showError(-1, flag, msg)
                back.onFail(msg, -1, flag)
            }
        }
    }
}
