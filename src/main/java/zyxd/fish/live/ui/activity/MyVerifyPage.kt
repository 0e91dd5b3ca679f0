/*
 * Hosts a verification screen that is reachable whether or not the user is logged in. It builds a
 * MineVerifyView from the verification states in CacheData, embeds it in the layout, and routes
 * the view's event codes either to LoginManger screens or to back handling. When the user is not
 * logged in, each onResume requests a login through AppUtil and LoginPresenter. After that login
 * it refreshes the view from CacheData and moves on once both verification states are 1. Back
 * presses from the system key, the top bar and view event 3 all go through doBack.
 */
package zyxd.fish.live.ui.activity

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.bean.VerifyInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Cache
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.CallBackObj
import zyxd.fish.live.callback.EventCallback
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.LoginContract
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.mvp.presenter.LoginPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.ui.view.BaseView
import zyxd.fish.live.ui.view.MineVerifyView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.WeakHandler

// 我的界面认证页
class MyVerifyPage : BaseActivity(),
    LoginContract.View, RegisterContract.View, WeakHandler.IHandler, View.OnClickListener {

    /**
     * Lazy, so the presenter is created on first use; initView attaches this screen to it as the
     * view.
     */
    private val mPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }

    /**
     * Built lazily from the CacheData values read at first access; later changes reach it only
     * through the update calls in initInfo.
     */
    private val contentView: MineVerifyView by lazy {
        MineVerifyView(
            this@MyVerifyPage,
            CacheData.userPhoneNumber, // 手机号码
            CacheData.realNameVerifyRefuse, // 实名认证拒绝状态
            CacheData.videoVerifyRefuse, // 视频认证拒绝状态
            CacheData.realNameVerifyState, // 实名认证状态
            CacheData.videoVerifyState, // 视频认证状态
            CacheData.isLogin
        )
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_my_verify_layout
    }

    override fun initData() {}
    override fun initView() {

        // 缓存基础信息状态
        AppUtils.cacheBaseInfoState(this@MyVerifyPage, 1)
        // Clears the outLoginPage flag on entry; doBack sets it back to true only when leaving for
        // the login flow while not logged in.
        Cache.getInstance(this@MyVerifyPage).save("outLoginPage", false);
        mPresenter.attachView(this);

        val container = findViewById<LinearLayout>(R.id.myVerifyContainer)
        container.addView(contentView)

        // Routes every event from the view through doEvent; codes other than 0 to 3 are ignored.
        contentView.setCallback(object : BaseView.Callback {
            override fun onCallback(event: Int) {
                doEvent(event)
            }

        })

        // 未登录时隐藏
        if (CacheData.isLogin) {
            findViewById<RelativeLayout>(R.id.myVerifyLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.myVerifyLine).visibility = View.GONE
        }
        initBackView();
    }

    /**
     * Events 0, 1 and 2 open LoginManger screens 1, 2 and 3, each with true as the third argument;
     * event 3 behaves like back.
     */
    private fun doEvent(event: Int) {
        when (event) {
            0 -> {
                LoginManger.startActivity(
                    this@MyVerifyPage,
                    1,
                    true
                );
            }
            1 -> {
                LoginManger.startActivity(
                    this@MyVerifyPage,
                    2,
                    true
                );
            }
            2 -> {
                LoginManger.startActivity(
                    this@MyVerifyPage,
                    3,
                    true
                );
            }
            3 -> {
                doBack()
            }
        }

    }

    /**
     * A logged-in user just closes the page. Otherwise it sets Constants.fromMyVerify and the
     * outLoginPage cache flag to true, then opens LoginManger screen 9.
     */
    private fun doBack() {
        LogUtil.d("认证页面是否已经登录:${CacheData.isLogin}")
        if (CacheData.isLogin) {
            finish()
        } else {
            Constants.fromMyVerify = true
            Cache.getInstance(this@MyVerifyPage).save("outLoginPage", true)
            LoginManger.startActivity(
                this@MyVerifyPage,
                9,
                true
            )
        }
    }

    override fun start() {}

    override fun handleMsg(msg: Message?) {}

    override fun onClick(v: View?) {}

    override fun onResume() {
        super.onResume()
        LogUtil.d("认证页面onResume:userId:" + CacheData.mUserId + " 登录类型:" + CacheData.loginType + " 电话号码:" + CacheData.userPhoneNumber)
        // Runs only while not logged in, so each resume retries the login with the cached login
        // type and user id; on success, initInfo refreshes the view.
        if (!CacheData.isLogin) {
            AppUtil.getLoginRequest(
                this,
                CacheData.loginType,
                CacheData.mUserId.toString(),
                "",
                0L,
                object : CallBackObj {
                    override fun back(loginRequest: Any?) {
                        mPresenter.startLogin(
                            this@MyVerifyPage,
                            loginRequest as LoginRequest,
                            1,
                            object : RequestBack() {
                                override fun onSuccess(
                                    loginResponse: Any?,
                                    msg: String?,
                                    code: Int,
                                    flag: Int
                                ) {
                                    super.onSuccess(loginResponse, msg, code, flag)
                                    initInfo(loginResponse as LoginResponse)
                                }

                                override fun onFail(msg: String?, code: Int, flag: Int) {
                                    super.onFail(msg, code, flag)
                                }
                            }
                        )
                        // Runs right after startLogin is issued, without waiting for the login
                        // result.
                        AppUtil.setWatchManSwitch(false, 0)
                    }
                }
            )
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * super.onBackPressed runs first and may finish the activity; doBack still runs afterwards, so
     * a user who is not logged in is also sent to LoginManger screen 9.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        doBack()
    }

    override fun loginSuccess(user: User) {
    }

    override fun verifyInfoSuccess(info: VerifyInfo) {
    }

    /**
     * Pushes CacheData's refusal and state values into the view; when not logged in and both
     * states equal 1, it opens LoginManger screen 6.
     */
    private fun initInfo(baseBeanResponse: LoginResponse) {
        LogUtil.d("认证刷新成功：")
        baseBeanResponse.k
        LogUtil.d(
            "实名认证状态:" + CacheData.realNameVerifyState + " 视频认证状态:" + CacheData.videoVerifyState
        )
        contentView.updateVideoVerifyState(CacheData.videoVerifyRefuse, CacheData.videoVerifyState)
        contentView.updateRealNameVerifyState(
            CacheData.realNameVerifyRefuse,
            CacheData.realNameVerifyState
        )
        // 未登录且实名认证、视频认证都通过
        if (!CacheData.isLogin && 1 == CacheData.realNameVerifyState && 1 == CacheData.videoVerifyState) {
            LoginManger.startActivity(
                this@MyVerifyPage,
                6,
                true
            )
        }
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {

        LogUtil.d("认证刷新错误：")
    }

    override fun registeredSuccess(user: User) {}

    // 绑定手机号码
    override fun bindPhoneSuccess() {}
    override fun newloginSuccess(info: LoginResponse) {
    }

    override fun getTelCodeSuccess() {}
    /**
     * Sets the top bar title to 我要认证; only TOP_VIEW_BACK events trigger doBack, and other event
     * types are ignored.
     */
    private fun initBackView() {
        AppUtil.initBackView(this@MyVerifyPage, "我要认证", 0, false,object : EventCallback{
            override fun callback(type: EventType) {
                if (type==EventType.TOP_VIEW_BACK)
                    doBack()
            }

        });
    }
}
