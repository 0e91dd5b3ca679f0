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
}
