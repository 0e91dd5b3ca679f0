/*
 * Declares the login screen's view and presenter with two request paths: login takes a
 * LoginRegister and newlogin a LoginRequest, while the view has loginSuccess with a User,
 * newloginSuccess with a LoginResponse, and verifyInfoSuccess.
 */
package zyxd.fish.live.mvp.contract

import com.callenia.baselibrary.base.IPresenter
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.bean.VerifyInfo

import zyxd.fish.live.mvp.bean.LoginRegister
import zyxd.fish.live.mvp.bean.User

/** 登录协议类 */
class LoginContract {
    interface View : IView {
        fun loginSuccess(user: User)
        fun verifyInfoSuccess(info: VerifyInfo)

        fun newloginSuccess(info: LoginResponse)
    }

    interface Presenter : IPresenter<View> {
        fun login(json: LoginRegister)
        fun newlogin(json: LoginRequest)
    }
}
