/*
 * Handles taps on the do-not-disturb icon: when CacheData.isSVip is set, the tap goes to the
 * owning HomeFragment's toggle flow, and otherwise a reminder dialog is shown, placed from the
 * icon's screen y captured at layout time.
 */
package zyxd.fish.live.ui.fragment

import android.view.View

import com.callenia.baselibrary.utils.ZyBaseAgent

import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogUtil

class TopDisturbIconClickListener(
        topDisturbIconListener: TopDisturbIconListener,
        locations: IntArray
) : View.OnClickListener {

    private val listener: TopDisturbIconListener = topDisturbIconListener
    private val locations: IntArray = locations

    override fun onClick(v: View?) {
        if (CacheData.isSVip) {
            listener.fragment.initSVipSwitchClick()
        } else {
            DialogUtil.showOpenSVipRemind(
                    ZyBaseAgent.getActivity(),
                    locations[1] - AppUtil.dip2px(AppUtil.getContext(), 10f)
            )
        }
    }
}
