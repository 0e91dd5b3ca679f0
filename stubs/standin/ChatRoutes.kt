// Stand-in for the app's server, one-to-one chat part: the peer's page info, the charged report of
// each sent message, gifts, questions, answers to guard invites and GIF suggestions, computed from the state below.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.ImStandIn
import java.util.concurrent.ConcurrentHashMap

/** The chat state of one server: who is online, the gifts and what was reported (coins and intimacy are the server's). */
class ChatStandInState {
    class Gift(val giftId: Int, val giftName: String, val giftPrice: Int, val giftType: Int = 1, val giftUrl: String = "")

    val online: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Users shown a warning before sending them gifts. */
    val payWarn: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Users banned by the platform. */
    val banned: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** What a male user pays for each message; female users send free. */
    var messagePrice = 10
    var questionPrice = 20
    /** Intimacy that unlocks sending pictures. */
    var pictureIntimacy = 10L
    val gifts = mutableListOf(Gift(1, "玫瑰", 10), Gift(2, "爱心", 52), Gift(3, "跑车", 520, 2))
    val quickReplies = mutableListOf("你好呀", "在忙什么呢")
    val question = "你理想的约会是什么样的？"
    /** Keywords that offer GIFs, with their pictures. */
    val emotes = mutableMapOf("你好" to listOf("https://gif.example/hello1.gif", "https://gif.example/hello2.gif"))
    val sensitiveWords = mutableListOf("加微信")
    /** Pairs of users ([AppServerStandIn.pair]) whose guard invite was refused, in order. */
    val guardRefusals: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** Every reported message (its JSON), in order. */
    val reports: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
}

private val chatStates = ConcurrentHashMap<AppServerStandIn, ChatStandInState>()

val AppServerStandIn.chat: ChatStandInState get() = chatStates.getOrPut(this) { ChatStandInState() }

internal fun AppServerStandIn.chatRoutes() {
    val state = chat
    fun JsonObject.long(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
    fun user(id: Long) = accounts[id]
    /** Charges a male user (any user with [anySex]); false when his coins don't cover the price. */
    fun charge(sender: AppServerStandIn.Account, price: Int, anySex: Boolean = false): Boolean {
        if ((sender.sexType != 1 && !anySex) || price <= 0) return true
        return spend(sender.userId, price.toLong())
    }
    fun raise(a: Long, b: Long, by: Long) = intimacy.merge(pair(a, b), by, Long::plus)!!

    route("/chat/pageInfo") { body ->
        val me = user(body.long("userId")) ?: return@route fail(401, "未登录")
        val peer = user(body.long("toUserId")) ?: return@route fail(404, "用户不存在")
        val r = intimacyOf(me.userId, peer.userId)
        val profile = tabs.profiles[peer.userId] ?: TabsState.Profile()
        ok(mapOf("r" to r, "intimacyLev" to (r / 100).toInt(), "tName" to peer.userName, "z" to peer.userAvatar, "h" to peer.sexType,
            "k" to profile.age, "l1" to profile.city,
            "isOnline" to (peer.userId in state.online), "guardLogo" to (pair(me.userId, peer.userId) in guards),
            "x" to if (peer.userId in state.banned) 1 else 0,
            "isPayWarn" to (peer.userId in state.payWarn), "q1" to (me.sexType == 1 && balance(me.userId) < state.messagePrice), "u" to state.pictureIntimacy, "quickReplyTextList" to state.quickReplies,
            "u1" to state.emotes.keys.toList(), "j1" to mapOf("a" to true, "b" to state.question, "c" to 1, "d" to 1),
            "g" to "请勿相信转账、刷单等要求，谨防诈骗", "refutesRumors" to baseUrl + "h5/risk"))
    }
    route("/chat/sendImMessage") { body ->
        val me = user(body.long("fromId")) ?: return@route fail(401, "未登录")
        val to = body.long("toId")
        user(to) ?: return@route fail(404, "用户不存在")
        if (!charge(me, state.messagePrice)) return@route fail(5, "金币不足")
        state.reports.add(body)
        val content = body.str("content")
        val word = state.sensitiveWords.firstOrNull { content.contains(it) }
        val paid = me.sexType == 1 && state.messagePrice > 0
        ok(mapOf("e" to raise(me.userId, to, 1), "n" to if (paid) state.messagePrice / 2 else -1, "m" to to, "uuid" to body.str("uuid"),
            "t" to (word != null), "u" to if (word != null) content.replace(word, "***") else ""))
    }
    route("/chat/sendImMessageV2") { ok(null) }
    route("/chat/giftList") { body ->
        user(body.long("userId")) ?: return@route fail(401, "未登录")
        ok(mapOf("b" to state.gifts))
    }
    route("/chat/sendGift") { body ->
        val me = user(body.long("userId")) ?: return@route fail(401, "未登录")
        val to = body.long("toUserId")
        val gift = state.gifts.firstOrNull { it.giftId == body.long("giftId").toInt() } ?: return@route fail(404, "礼物不存在")
        if (!charge(me, gift.giftPrice, anySex = true)) return@route fail(5, "金币不足")
        ok(mapOf("e" to raise(me.userId, to, gift.giftPrice / 10L), "n" to gift.giftPrice / 2, "m" to to))
    }
    route("/chat/sendQuestion") { body ->
        val me = user(body.long("userId")) ?: return@route fail(401, "未登录")
        val to = body.long("toUserId")
        if (!charge(me, state.questionPrice)) return@route fail(5, "金币不足")
        val question = JsonObject().apply {
            addProperty("type", "Question")
            add("body", JsonObject().apply {
                addProperty("question", body.str("question"))
                addProperty("answer", body.str("answer"))
            })
        }
        ImStandIn.deliverC2CCustom(me.userId.toString(), to.toString(), question.toString())
        ok(mapOf("a" to mapOf("a" to false)))
    }
    // A guard invite answered: agreeing binds the two (server.guards) and tells the inviter with a tip message.
    route("/chat/guardAgree") { body ->
        val me = user(body.long("userId")) ?: return@route fail(401, "未登录")
        val peer = user(body.long("toUserId")) ?: return@route fail(404, "用户不存在")
        guards += pair(me.userId, peer.userId)
        val tip = JsonObject().apply {
            addProperty("type", "CustomTip")
            add("body", JsonObject().apply {
                addProperty("senderTips", "你已成为TA的守护")
                addProperty("receiverTips", "${me.userName}已成为你的守护")
                add("senderTipsHrefList", JsonArray())
                add("receiverTipsHrefList", JsonArray())
            })
        }
        ImStandIn.deliverC2CCustom(me.userId.toString(), peer.userId.toString(), tip.toString())
        ok(null)
    }
    route("/chat/guardRefuse") { body ->
        val me = user(body.long("userId")) ?: return@route fail(401, "未登录")
        val peer = user(body.long("toUserId")) ?: return@route fail(404, "用户不存在")
        state.guardRefusals += pair(me.userId, peer.userId)
        ok(null)
    }
    route("/chat/emoteSearch") { body ->
        val gifs = state.emotes[body.str("keyword")] ?: return@route fail(1, "没有找到相关表情")
        ok(mapOf("a" to gifs.take(body.long("count").toInt())))
    }
}
