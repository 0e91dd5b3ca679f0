package com.daltavia.pins_account.bean

/** The signed-in user. */
class AccountInfoBean {
    var userId: Long = 0L
    var token: String = ""
    var userName: String = ""
    var userAvatar: String = ""
    var signature: String = ""
    var ossServerPath: String = ""
    var sexType: Int = -1
}
