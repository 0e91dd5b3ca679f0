package com.callenia.baselibrary.utils

import com.daltavia.pins_appconfig.bean.HtmlInfoBean

/** The base library's copy of the H5 menu. */
object HtmlHelper {
    var htmlInfo: HtmlInfoBean? = null

    fun loginOut() {
        // This build holds no other H5 page state here: nothing to clear.
    }
}
