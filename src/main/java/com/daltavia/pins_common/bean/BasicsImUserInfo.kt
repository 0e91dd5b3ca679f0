/*
 * Mutable holder for one IM conversation partner, with empty-string and zero defaults.
 */
package com.daltavia.pins_common.bean

/**
 * IM会话对方用户信息
 */
class BasicsImUserInfo {
    var userName: String = ""
    var userId: String = ""
    //最后一条消息内容
    var lastMsg: String = ""
    //未读消息数
    var unReadMsgCount: Int = 0
}
