package com.callenia.baselibrary.bean

/**
 * The chat page's information about the other user, under the server's short keys: intimacy (r),
 * profile (z avatar, tName name, k age, h gender, l city, o sign, job, height...), online state,
 * guard and VIP state, the question button (j1), the gift button's tag (h1), the quick replies, the
 * picture threshold (u), the risk notice (g) and its page.
 */
class impageinfo {
    var r: Long = 0
    var riskTipsUrl: String? = null
    var j1: ChatQuestionInfo = ChatQuestionInfo()
    var m1: ChatGiftIconInfo? = null
    var x: Int = 0
    var intimacyLev: Int = 0
    var isSvipA: Boolean = false
    var isSvipB: Boolean = false
    var u1: List<String>? = null
    var g: String = ""
    var refutesRumors: String = ""
    var z: String = ""
    var quickReplyTextList: List<String>? = null
    var guardNum: Int = 0
    var q1: Boolean = false
    var h1: String = ""
    var k: Int = 0
    var tName: String = ""
    var h: Int = 0
    var isSuperUser: Boolean = false
    var l: String = ""
    var province: String = ""
    var job: String = ""
    var character: String = ""
    var o: String = ""
    var g1: Boolean = false
    var isOnline: Boolean = false
    var guardLogo: Boolean = false
    var u: Long = 0
    var isPayWarn: Boolean = false
    var n1: Boolean = false
    var p1: Boolean = false
    var o1: Boolean = false
    var height: Int = 0
    var l1: String = ""
    var topicList: List<String>? = null
    var dynamicOrImageOrVideoCover: ChatInformation? = null
    var headboxA: String = ""
    var headboxB: String = ""
    var qipaoA: String = ""
    var qipaoB: String = ""
    var t1: Int = 0
}

/** A question offer: shown (a), the question (b), its kind (c) and type (d). */
class ChatQuestionInfo(var a: Boolean = false, var b: String = "", var c: Int = 0, var d: Int = 0)

/** The gift button's badge: shown (a) and its picture (b.b). */
class ChatGiftIconInfo(var a: Boolean = false, var b: ChatGiftIcon? = null)

class ChatGiftIcon(var a: Long = 0, var b: String = "")

/** The peer's recent posts (a), album pictures (b) and video covers (c). */
class ChatInformation(var a: List<ChatInformationDynamic>? = null, var b: List<String>? = null, var c: List<String>? = null)

/** A post: its media (mediaArr) and kind (type 1 picture, 2 video). */
class ChatInformationDynamic(var mediaArr: String = "", var type: Int = 0)

/**
 * The server's answer to a reported chat message: intimacy (e), the question offer (q), a silk bag
 * (r), the gift button's badge (s), a notice (v), the peer's income (n, m) and the message's uuid;
 * t says the text held a sensitive word and u is the text to send instead.
 */
class LiveAct(
    var e: Long = 0, var q: ChatQuestionInfo? = null, var r: ChatQuestionInfo? = null, var s: ChatGiftIconInfo? = null,
    var v: String? = null, var n: Int = -1, var m: Long = 0, var uuid: String = "", var t: Boolean = false, var u: String = ""
)

/** A GIF message: its body with the picture and whether it is a still (1) or animated. */
class CustomGifBody(var body: GifBody? = null) {
    class GifBody(var emoteType: Int = 0, var gifUrl: String = "")
}

/** A gift: kind (2 plays an animation), picture base URL, id, name and price in coins. */
class GiftInfoBean(var giftType: Int = 0, var giftUrl: String = "", var giftId: Int = 0, var giftName: String = "", var giftPrice: Int = 0)

/** The gift panel's gifts (b). */
class GiftListInfo(var b: List<GiftInfoBean>? = null)

/** The gift carried by a gift message. */
class GiftMsg(var giftName: String = "", var giftPrice: String = "", var giftUrl: String = "", var giftId: Int = 0)

/** A server answer: code (0 success), message and data. */
class HttpResult<T>(var code: Int = 0, var msg: String = "", var data: T? = null)

/** The GIF suggestions for a keyword (a). */
class emoteHotImgList(var a: List<String>? = null)

class emoteSearchReq(val userId: Long, val keyword: String, val count: Int)

/** Reports a chat message before it is sent: sender, receiver, uuid, content and kind (1 text, 2 picture, 3 voice). */
class sendImMessageRequest(val fromId: Long, val toId: Long, val uuid: String, val content: String, val msgType: Int, val extra: String)

/** The anti-cheat copy of the report, with the device token. */
class sendImMessageRequestYIDUN(val fromId: Long, val toId: Long, val uuid: String, val content: String, val msgType: Int, val source: Int, val token: String)

/** The server's time in milliseconds. */
class ServerTimeRes(val a: Long)

/** Requests the chat module passes through to the app unopened. */
class HelloContentListV2

/** Asks for the peer's page info. */
class QuickTipsRequest(val userId: Long, val toUserId: Long)

/** A gift sent to the peer. */
class SendGift(val userId: Long, val toUserId: Long, val giftId: Int)

/** A question sent to the peer, or the answer to one. */
class ImQuestionRequest(val userId: Long, val toUserId: Long, val funnyType: Int, val question: String, val answer: String, val questionType: Int)
