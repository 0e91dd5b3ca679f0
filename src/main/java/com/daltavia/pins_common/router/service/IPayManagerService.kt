package com.daltavia.pins_common.router.service

import android.app.Activity

/**
 * 支付管理器
 */
interface IPayManagerService {

    /**
     * 启动相应页面进行支付操作 ，多个页面统一使用这个方法
     * activity 用来启动当前界面
     * payType 支付类型
     * orderInfo 根据payType 区分类型
     */
    fun continueToPay(activity: Activity, payType: Int, orderInfo: Any)

    /**
     * 支付订单
     */
    fun paymentOrder(activity: Activity, goodsId: Int, payType: Int, extraInfo: String, source: String, callBack: (Int) -> Unit)

    /**
     * 充值页面onCreate
     */
    fun onRechargePageCreate()

    /**
     * 充值页面onResume
     */
    fun onRechargePageResume()

    /**
     * 充值页面onDestroy
     */
    fun onRechargePageDestroy()

    /**
     * 充值页面返回事件
     */
    fun onRechargePageBack(activity: Activity)
}
