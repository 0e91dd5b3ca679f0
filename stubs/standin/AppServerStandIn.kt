// Stand-in for the app's server: a small HTTP server on a loopback port that answers the endpoints
// the app calls, computing each answer from the state it keeps in memory.
package standin

import com.daltavia.network.HttpManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class AppServerStandIn private constructor() {
    class Account(val userId: Long, val phone: String, var token: String, var userName: String, var sexType: Int = 1) {
        var userAvatar = ""
        /** The user's IM signature, handed out at sign-in. */
        var signature = ""
    }

    class Banner(val img: String, val url: String, val page: Int = 0, val jumpType: Int = 0)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val nextUserId = AtomicLong(10001)
    val accounts = ConcurrentHashMap<Long, Account>()
    /** Banners by the slot letter of BannerListBean ("a".."s"); slot "h" is the one chat red-packet banner. */
    val banners = ConcurrentHashMap<String, MutableList<Banner>>()
    var chatRedBanner: Banner? = null
    val switches = ConcurrentHashMap<String, Boolean>()
    val h5Menus = ConcurrentHashMap<String, String>()
    /** Coin balances, one per user for every route; every user starts with none (only tests credit them). */
    val coins = ConcurrentHashMap<Long, Long>()
    /** Intimacy of each pair of users, keyed by [pair]: one value for the chat page, the lists and the room. */
    val intimacy = ConcurrentHashMap<String, Long>()
    /** Pairs of users ([pair]) bound by an accepted guard invite. */
    val guards: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Every request path received, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/login/login") { body ->
            val phone = body.str("phone")
            if (phone.isEmpty() || body.str("code").isEmpty()) return@route fail(1, "手机号或验证码为空")
            val account = accounts.values.firstOrNull { it.phone == phone }
                ?: nextUserId.getAndIncrement().let { id -> Account(id, phone, "", "用户$id").also { accounts[id] = it } }
            account.token = UUID.randomUUID().toString()
            account.signature = "sig-" + account.token
            val v = profile.verification(account.userId)
            ok(mapOf("userId" to account.userId, "token" to account.token, "userName" to account.userName,
                "userAvatar" to account.userAvatar, "signature" to account.signature, "sexType" to account.sexType,
                "ossServerPath" to baseUrl + "oss/", "verifyType" to v.type,
                "isSVip" to (account.userId in tabs.svipUsers), "svipDisturbSwitch" to (tabs.disturb[account.userId] ?: 0),
                "realNameVerifyState" to v.realName, "videoVerifyState" to v.video,
                "realNameVerifyRefuse" to v.realNameRefuse, "videoVerifyRefuse" to v.videoRefuse))
        }
        route("/login/initApp") { ok(mapOf("serverTime" to System.currentTimeMillis(), "channel" to it.str("channel"))) }
        route("/core/serverInfo") { ok(mapOf("serverTime" to System.currentTimeMillis())) }
        route("/core/bannerList") { body ->
            signedIn(body) ?: return@route fail(401, "未登录")
            ok(('a'..'s').associate { slot ->
                slot.toString() to if (slot == 'h') chatRedBanner else banners[slot.toString()] ?: emptyList<Banner>()
            })
        }
        route("/core/getH5MenuCfg") { body ->
            signedIn(body) ?: return@route fail(401, "未登录")
            ok(mapOf("menus" to HashMap(h5Menus)))
        }
        route("/core/switchConfig") { body ->
            signedIn(body) ?: return@route fail(401, "未登录")
            ok(mapOf("switches" to HashMap(switches)))
        }
        profileRoutes()
        tabsRoutes()
        chatRoutes()
        chatRoomRoutes()
        guideRoutes()
        server.start()
    }

    fun pair(a: Long, b: Long) = if (a < b) "$a-$b" else "$b-$a"
    fun intimacyOf(a: Long, b: Long) = intimacy[pair(a, b)] ?: 0L
    fun balance(userId: Long) = coins[userId] ?: 0L

    /** Takes [amount] coins from [userId]; false, taking none, when his balance falls short. */
    fun spend(userId: Long, amount: Long): Boolean = synchronized(coins) {
        if (balance(userId) < amount) return false
        coins[userId] = balance(userId) - amount
        true
    }

    fun signedIn(body: JsonObject): Account? = accounts[body.get("userId")?.asLong ?: 0L]

    /** Adds a handler for one path: it gets the JSON body and returns the object to send back. */
    fun route(path: String, handler: (JsonObject) -> Any) {
        server.createContext(path) { exchange -> answer(exchange, handler) }
    }

    /** Serves, by GET, the bytes [file] gives for the path after [prefix]; 404 when it gives none. */
    fun files(prefix: String, file: (String) -> ByteArray?) {
        server.createContext(prefix) { exchange ->
            requests.add(exchange.requestURI.path)
            val bytes = file(exchange.requestURI.path.removePrefix(prefix))
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1L)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
    }

    private fun answer(exchange: HttpExchange, handler: (JsonObject) -> Any) {
        requests.add(exchange.requestURI.path)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
        val later = mutableListOf<() -> Unit>()
        pendingAfterAnswer.set(later)
        val bytes = try { gson.toJson(handler(body)).toByteArray(Charsets.UTF_8) } finally { pendingAfterAnswer.remove() }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        later.forEach { it() }
    }

    fun ok(data: Any?) = mapOf("code" to 0, "msg" to "", "data" to data)

    fun fail(code: Int, msg: String) = mapOf("code" to code, "msg" to msg)

    fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    fun stop() = server.stop(0)

    companion object {
        private val pendingAfterAnswer = ThreadLocal<MutableList<() -> Unit>>()

        /** Runs [task] once the answer of the request being handled is sent (at once outside a request). */
        fun afterAnswer(task: () -> Unit) {
            pendingAfterAnswer.get()?.add(task) ?: task()
        }

        /** Starts a server and points the app's base URL setting at it. */
        @JvmStatic
        fun start(): AppServerStandIn = AppServerStandIn().also {
            System.setProperty(HttpManager.BASE_URL_SETTING, it.baseUrl)
        }
    }
}
