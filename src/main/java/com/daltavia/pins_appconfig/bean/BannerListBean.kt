/*
 * Models the requestBannerList payload with one field per page slot. Gson binds each field by the
 * single-letter key in its @SerializedName. Renaming a Kotlin property is harmless, but changing a
 * letter breaks the binding.
 */
package com.daltavia.pins_appconfig.bean

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.chatRedBadBanner
import com.google.gson.annotations.SerializedName

/**
 * Slots a to e and g are declared as non-null lists, while f and i to s are nullable. Slot h holds
 * a single chatRedBadBanner rather than a list. All nineteen fields are vals, so a changed value
 * needs a new instance, and equality compares every slot.
 */
data class BannerListBean(
    /**
     *  动态页 A
     **/
    @SerializedName("a")
    val dynamicBanner: List<banner>,

    /**
     *  聊天页 B
     **/
    @SerializedName("b")
    val chatPageBanner: List<banner>,

    /**
     *  聊天页 C
     **/
    @SerializedName("c")
    val chatPageActiveBanner: List<banner>,

    /**
     *  广场页 D首页banner
     **/
    @SerializedName("d")
    val splashBanner: List<banner>,

    /**
     *  广场页首页活动列表 E
     **/
    @SerializedName("e")
    val homeActiveBanner: List<banner>,

    /**
     *  首页弹窗 F
     **/
    @SerializedName("f")
    val homePageBanner: List<banner>?,

    /**
     *  转化课程页banner G
     **/
    @SerializedName("g")
    val positiveBanner: List<banner>,

    /**
     *  消息tab顶部出现banner H
     **/
    @SerializedName("h")
    val chatListTaskBanner:  chatRedBadBanner?,

    /**
     *  我的页 I
     **/
    @SerializedName("i")
    val mineBanner: List<banner>?,

    /**
     *  家族广场列表 J
     **/
    @SerializedName("j")
    val familySquareListBanner: List<banner>?,

    /**
     *  家族聊天列表 K
     **/
    @SerializedName("k")
    val familyChatBanner: List<banner>?,

    /**
     *  签到弹窗L
     **/
    @SerializedName("l")
    val dailyRewardsBanner: List<banner>?,

    /**
     *  家族广场顶部banner M
     **/
    @SerializedName("m")
    val familySquareTopBanner: List<banner>?,

    /**
     *  消息tab顶部活动banner，大图 N
     **/
    @SerializedName("n")
    val chatPageActiveLTBanner: List<banner>?,

    /**
     *  消息tab顶部活动banner，小图 O
     **/
    @SerializedName("o")
    val chatPageActiveLBBanner: List<banner>?,

  /**
     *  首页有奖励活动点亮后显示，可替换banner P
     **/
    @SerializedName("p")
    val homeGiftBanner: List<banner>?,

    /**
     *  聊天列表顶部banner 有高低权限 Q
     **/
    @SerializedName("q")
    val chatListGiftBanner: List<banner>?,
   /**
     *  充值banner R
     **/
    @SerializedName("r")
    val rechargeBanner: List<banner>?,
    /**
     *  reply_guide 聊天弹窗banner S
     **/
    @SerializedName("s")
    val replyGuideBanner: List<banner>?,


    )
