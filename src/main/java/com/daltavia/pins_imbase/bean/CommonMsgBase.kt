package com.daltavia.pins_imbase.bean

/** A custom IM message taken apart: its type and its body as JSON. */
class CommonCustomMsgBase {
    var senderUid = ""
    var senderName = ""
    var senderAvatar = ""
    var msgGroupID = ""
    var msgCustomContent = ""
    var msgType = ""
    var msgContent = ""
    var msgElemType = 0
    var msgTimestamp = 0L
    var historyMsg = false
    val isHistoryMsg: Boolean get() = historyMsg
    var msgId: String = ""
}

/** Any other IM message taken apart, with its text. */
class CommonNormalMsgBase {
    var senderUid = ""
    var senderName = ""
    var senderAvatar = ""
    var msgGroupID = ""
    var msgCustomContent = ""
    var textContent = ""
    var msgElemType = 0
    var msgTimestamp = 0L
    var historyMsg = false
    val isHistoryMsg: Boolean get() = historyMsg
    var msgId: String = ""
}
