package com.callenia.baselibrary.manager

import com.callenia.baselibrary.bean.RewardInfo
import com.callenia.baselibrary.dialog.RewardBagDialog
import com.daltavia.frame.utils.ActivityUtils

/** Shows a red packet received over IM on the page in front. */
class GlobalRedBagHelper {
    private var oldRedBag: RewardInfo? = null

    /** A coin red packet of the older kind, whose coins the dialog shows. */
    fun setOldRedBag(info: RewardInfo?) {
        oldRedBag = info
    }

    /** [type] 0 is the older coin packet; others are task packets. */
    fun showRedBagDialog(title: String?, type: Int) {
        val activity = ActivityUtils.getTopActivity() ?: return
        RewardBagDialog().getRewardBagDialog(activity, title, if (type == 0) oldRedBag?.coin else null)
    }
}
