package com.daltavia.module_riches.bean

import com.callenia.baselibrary.bean.FirstRechargeRes
import com.callenia.baselibrary.bean.GroupRechargeRes
import com.google.gson.annotations.SerializedName

//充值
data class RechargeInfoBean(
    @SerializedName("a") val goodsList: MutableList<RechargeCategoryBean>, //充值列表
    @SerializedName("b") val myCoins: String,    //我的余额
    @SerializedName("c") val presentCoins: String,   //赠送的余额
    @SerializedName("d") val videoExperience: String,   //视频实名认证结果
    @SerializedName("e") val retryNumH5: Int,
    @SerializedName("f") val lastPayType: Int, //上次的支付方式
    @SerializedName("h") val firstRechargeRes: FirstRechargeRes?, //第一次充值实体
    @SerializedName("i") val hasNonPayOrder: Boolean, //是否有未支付的订单
    @SerializedName("k") val groupPay: GroupRechargeRes?, //分组充值的内容
)
