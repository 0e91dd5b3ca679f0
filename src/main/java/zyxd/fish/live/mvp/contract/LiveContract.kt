/*
 * Pairs a live-room view with its presenter. The presenter takes request beans to fetch live info
 * and red info, exit a room and start a live session, and the view gets results through its
 * success callbacks, liveRoomIsClose, showHint and beauty. IPresenter<View> binds the presenter to
 * this contract's View.
 */
package zyxd.fish.live.mvp.contract

import com.callenia.baselibrary.base.IPresenter
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.bean.LiveInfo
import com.callenia.baselibrary.bean.LiveInfoRequest
import com.callenia.baselibrary.bean.LiveRedInfoRequest
import com.callenia.baselibrary.bean.OpenRedInfo
import com.callenia.baselibrary.bean.StartLive

class LiveContract {
    interface View : IView {
        fun getLiveInfoSuccess(liveInfo: LiveInfo)
        fun getLiveRedInfoSuccess(openredinfo: OpenRedInfo)
        fun beauty(type: Int, process: Int)
        fun liveRoomIsClose()
        fun showHint(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getLiveInfo(liveInfoRequest: LiveInfoRequest)
        fun getLiveRedInfo(redinfo: LiveRedInfoRequest)
        fun exitLiveRoom(liveRoomInfo: LiveInfoRequest, type: Int)
        fun startLive(json: StartLive)
    }
}
