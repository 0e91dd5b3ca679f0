package com.callenia.baselibrary.bean

/** The chat page's information about the other user: intimacy (r) and the risk notice's page. */
class impageinfo {
    var r: Long = 0
    var riskTipsUrl: String? = null
}

/** The server's time in milliseconds. */
class ServerTimeRes(val a: Long)

/** Requests the chat module passes through to the app unopened. */
class QuickTipsRequest
class SendGift
class sendImMessageRequest
class HelloContentListV2
class ImQuestionRequest
