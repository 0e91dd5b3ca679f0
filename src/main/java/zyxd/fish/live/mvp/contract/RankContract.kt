/*
 * Declares the view and presenter for three list fetches (live rank, call records and the visiter
 * list), each with its own success callback on the view. getvisiterList takes a HomeFollow, the
 * same bean as getCallRecordList, even though its parameter is named userInfoRequest.
 */
package zyxd.fish.live.mvp.contract

import com.callenia.baselibrary.base.IPresenter
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.HomeFollow
import com.callenia.baselibrary.bean.RankList
import com.callenia.baselibrary.bean.UserInfoRequest
import com.callenia.baselibrary.bean.visiterList

class RankContract {
    interface View : IView {
        fun getLiveRankListSuccess(rankList: RankList)
        fun getCallRecordListSuccess(callLogList: CallRecordList)
        fun getvisiterListSuccess(rankList: visiterList)
    }

    interface Presenter : IPresenter<View> {
        fun getLiveRankList(userInfoRequest: UserInfoRequest)
        fun getCallRecordList(homeFollow: HomeFollow)
        fun getvisiterList(userInfoRequest: HomeFollow)
    }
}
