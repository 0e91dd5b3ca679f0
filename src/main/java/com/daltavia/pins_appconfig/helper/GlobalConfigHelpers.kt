package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.bean.HtmlInfoBean
import com.daltavia.pins_appconfig.bean.SwitchConfigBean

/** The banners last loaded for the signed-in user. */
object GlobalBannerHelper {
    var bannerInfo: BannerListBean? = null
        private set

    fun updateBannerInfo(info: BannerListBean) {
        bannerInfo = info
    }
}

/** The feature switches last loaded. */
object GlobalSwitchHelper {
    var switchConfig: SwitchConfigBean? = null
        private set

    fun updateSwitchConfig(config: SwitchConfigBean) {
        switchConfig = config
    }
}

/** The H5 menu last loaded. */
object GlobalHtmlHelper {
    var htmlInfo: HtmlInfoBean? = null
        private set

    fun updateHtmlInfo(info: HtmlInfoBean) {
        htmlInfo = info
    }

    /** The reward (income) page's url from the H5 menu, or "" when the server gave none. */
    val myRewardUrl: String get() = htmlInfo?.menus?.get("myReward") ?: ""

    /** The dress page's url from the H5 menu; null opens the app's own dress page. */
    val userDressUrl: String? get() = htmlInfo?.menus?.get("userDress")
}
