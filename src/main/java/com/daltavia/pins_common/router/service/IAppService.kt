/*
 * Declares the app-level operations other modules call without depending on the app module:
 * opening pages, showing dialogs, resolving resource addresses, sharing and greeting users.
 * Callers look it up through TheRouter, as the gift adapter does, and use a safe call because the
 * lookup result is treated as nullable. Every method returns Unit except getSourceDomain, which
 * returns a nullable String, so other results come back only through side effects or, for
 * sayHello, the optional Boolean callback. The banner and app jump handlers give every parameter a
 * default, so callers may pass only the fields they have.
 */
package com.daltavia.pins_common.router.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 系统服务
 */
interface IAppService {

    /**
     * 进入个人展示页面
     */
    fun startPersonalInfo(activity: Activity, userId: Long)

    /**
     * 进入个人主页
     */
    fun startPersonaHomeActivity(activity: Activity, userId: String, source: String)

    /**
     * 进入帮助页面
     */
    fun startHelpActivity(context: Context)

    /**
     * 进入搭讪助手页面
     */
    fun startAccostAideActivity(context: Context)

    /**
     * 进入单聊页面
     */
    fun startChatActivity(activity: Activity, userId: String, userName: String, userAvatar: String, source: String)

    /**
     * 进入网页页面
     */
    fun startWebAgentActivity(activity: Activity, type: Int)

    /**
     * 进入隐私设置页面
     */
    fun startPrivateSetting(activity: Activity)

    /**
     * 进入家族主页
     */
    fun startFamilyHomeActivity(activity: Activity, familyId: String)

    /**
     * 开始家族群聊
     */
    fun startFamilyChatActivity(activity: Activity, familyId: String, source: String)

    /**
     * 开始打开任意网页
     */
    fun startMyWebPageActivity(activity: Activity, webUrl: String, webTitle: String)

    /**
    跳转相亲折扣页
     */
    fun startDatingDiscountActivity(activity: Activity)

    /**
     * 显示充值弹窗
     */
    fun showRechargeDialog(source: String)

    /**
     * 通过不同的入口去处理Banner跳转
     */
    fun handleBannerJumpPage(pagType: Int = 0, jumpUrl: String = "", jumpType: Int = 0)

    /**
     * 通过不同的入口去处理APP按钮跳转
     */
    fun handleAppJumpPage(pagType: Int = 0, jumpUrl: String = "", jumpId: String = "")

    /**
     * 获取搭讪助手数据
     */
    fun getAccostAide50Data()

    /**
     * 首页顶部菜单跳转
     */
    fun handleHomeTopMenuJump(activity: FragmentActivity, jumpUrl: String = "", pageTitle: String = "")

    //返回资源域名地址(图片、皮肤包等的地址)
    fun getSourceDomain(context: Context, path: String): String?

    /**
     * 分享模块
     */
    fun share(shareInfo: Any)

    /**
     * 打招呼
     */
    fun sayHello(userId:Long, userName:String ,source:String, callBack:((Boolean) -> Unit)? = null)

    /**
     * Unlike every other start method here, it takes no Activity or Context, so the implementation
     * must find whatever it launches from on its own.
     */
    fun startCustomerWebActivity()


    /**
     * 进入直播页面
     */
    fun startLiveActivity(activity: Activity, userId: Long, type: Int)

    /**
     * 实名入口跳转页
     */
    fun startVerifyCentreActivity(context: Context)


    /**
     * 签到弹窗
     */
    fun startDailyRewardActivity(context: Context)

    /**
     * 单人直播间
     */
    fun gotoLiveActivity(activity: Activity, userId: Long, type: Int)

    /**
     * 弹出一元领新人任务
     */
    fun showOneYuanNewbieTasksDialog(manager: FragmentManager)

    /**
     * 显示打招呼弹窗
     */
    fun showGreetDialog()

    /**
     * 首页充值弹窗
     */
    fun showRechargeFirstWebDialog(context: Context)
}
