package com.daltavia.module_riches.bean

import com.google.gson.annotations.SerializedName

/** One recharge offer: its goods id, coins, price and label. */
data class RechargeCategoryBean(
    @SerializedName("a") val goodsId: Long = 0L,
    @SerializedName("b") val coins: Long = 0L,
    @SerializedName("c") val price: String = "",
    @SerializedName("d") val label: String? = null,
)
