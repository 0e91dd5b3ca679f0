package zyxd.fish.live.mvp.contract

import com.callenia.baselibrary.base.IView
import zyxd.fish.live.mvp.bean.User

/** Registration and phone binding. */
class RegisterContract {
    interface View : IView {
        fun registeredSuccess(user: User)
        fun bindPhoneSuccess()
        fun getTelCodeSuccess()
    }
}
