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
    /** 1: the account verifies with the real-person check. */
    var verifyType: Int = -1
    var isSVip: Boolean = false
    /** The SVIP "do not disturb" switch: 1 on, 0 off. */
    var svipDisturbSwitch: Int = 0
    /** Verification states (0 none, 1 verified, 2 under review, 3 refused) and refusal reasons. */
    var realNameVerifyState: Int = 0
    var videoVerifyState: Int = 0
    var realNameVerifyRefuse: String = ""
    var videoVerifyRefuse: String = ""
}
