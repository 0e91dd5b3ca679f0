// Stand-in for the app's server: the main page's tabs (conversation list, recommend dialogs, the SVIP
// "do not disturb" switch, live rooms, fate users, gift panel), answered from the state kept here.
package standin

import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/** The tabs' state of one server. Users are not VIP or SVIP unless a test says so. */
class TabsState {
    class LiveRoom(val roomId: Long, val userId: Long, val name: String, var hotNum: Long = 0L, val city: String = "",
                   val image: String = "", val level: Int = 0, val tag: String = "")
    /** A gift of the panel (the room prices its gifts from these too); [svga] is its effect file. */
    class Gift(val id: Int, val name: String, val price: Long, val icon: String = "", val label: String = "", val close: Boolean = false,
               val svga: String = "")
    class Profile(var age: Int = 22, var city: String = "", var online: Boolean = true)
    /** A family; [groupId] is null until its chat group is made. */
    class Family(val id: Long, val name: String, val groupId: String? = null)

    val vipUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val svipUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** The SVIP "do not disturb" switch by user: 1 on, 0 off. */
    val disturb = ConcurrentHashMap<Long, Int>()
    /** Users for whom recommending is paused (too many unanswered messages). */
    val recommendPaused: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Recommend dialogs shown today, by user; the fourth is refused. */
    val recommendsToday = ConcurrentHashMap<Long, Int>()
    val visitors = ConcurrentHashMap<Long, Int>()
    /** "owner:peer" → remark. */
    val remarks = ConcurrentHashMap<String, String>()
    /** Users who browse invisibly (hidden). */
    val hiddenUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Intimacy titles: the least intimacy of a pair that earns each title. */
    val intimacyTitles = ConcurrentSkipListMap(mapOf(700L to "挚友", 800L to "知己", 900L to "灵魂伴侣"))
    /** Users offered the coin red-packet entry on the messages tab. */
    val coinEntryUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** The intimacy under which the messages tab counts a conversation among those it may clean. */
    var cleanMsgIntimacy = 30L
    val profiles = ConcurrentHashMap<Long, Profile>()
    /** The family of each user who has one. */
    val families = ConcurrentHashMap<Long, Family>()
    val liveRooms: MutableList<LiveRoom> = Collections.synchronizedList(mutableListOf())
    val liveBanners: MutableList<AppServerStandIn.Banner> = Collections.synchronizedList(mutableListOf())
    val gifts: MutableList<Gift> = Collections.synchronizedList(mutableListOf(Gift(1, "玫瑰", 1), Gift(2, "爱心", 10), Gift(3, "跑车", 520)))
    /** Backpack gifts by user: gift id → count. */
    val backpack = ConcurrentHashMap<Long, MutableMap<Int, Long>>()
    /** Users waiting to greet each user, handed out by the quick-accost poll. */
    val accost = ConcurrentHashMap<Long, MutableList<Long>>()
}

private val tabsStates: MutableMap<AppServerStandIn, TabsState> = Collections.synchronizedMap(WeakHashMap())

val AppServerStandIn.tabs: TabsState get() = tabsStates.getOrPut(this) { TabsState() }

internal fun AppServerStandIn.tabsRoutes() {
    fun user(body: JsonObject, key: String) = accounts[body.get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L]
    fun name(id: Long) = accounts[id]?.userName ?: id.toString()
    fun others(me: AppServerStandIn.Account) = accounts.values.filter { it.userId != me.userId }.sortedBy { it.userId }
    val s = tabs

    route("/im/conversationUsers") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        val ids = body.getAsJsonArray("b")?.map { it.asString } ?: emptyList()
        ok(ids.mapNotNull { it.toLongOrNull()?.let { id -> accounts[id] } }.map { peer ->
            val key = "${me.userId}:${peer.userId}"
            val intimacy = intimacyOf(me.userId, peer.userId)
            mapOf("userId" to peer.userId.toString(), "nickName" to peer.userName, "avatar" to peer.userAvatar,
                "remark" to s.remarks[key], "vip" to (peer.userId in s.vipUsers), "svip" to (peer.userId in s.svipUsers),
                "hide" to if (peer.userId in s.hiddenUsers) 1 else 0, "guard" to if (pair(me.userId, peer.userId) in guards) 1 else 0,
                "intimacy" to intimacy, "intimacyName" to s.intimacyTitles.floorEntry(intimacy)?.value,
                "like" to (chatRoom.follows[me.userId]?.contains(peer.userId) == true))
        })
    }
    route("/im/switchImTab") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        ok(mapOf("a" to (me.userId in s.recommendPaused), "b" to (me.userId in s.coinEntryUsers), "c" to others(me).isNotEmpty(),
            "f" to s.cleanMsgIntimacy, "d" to s.families[me.userId]?.let { mapOf("a" to it.id, "b" to it.name, "f" to it.groupId) }))
    }
    route("/im/superUserRecommend") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        val shown = s.recommendsToday.merge(me.userId, 1, Int::plus)!!
        if (shown > 3) return@route fail(17, "今日推荐次数已用完，明天再来吧")
        val skip = body.getAsJsonArray("b")?.map { it.asLong }?.toSet() ?: emptySet()
        val users = others(me).filter { it.userId !in skip }.take(6)
        if (users.isEmpty()) return@route fail(1, "暂无推荐用户")
        ok(mapOf("a" to users.map { mapOf("a" to it.userId, "b" to it.userName, "c" to it.userAvatar) }, "b" to "为你推荐${users.size}位用户"))
    }
    route("/im/flowGoOnRec") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        s.recommendPaused.remove(me.userId)
        ok(mapOf("a" to "已恢复为您推荐消息"))
    }
    route("/core/volcEngineLicenseCfg") { body ->
        user(body, "a") ?: return@route fail(401, "未登录")
        fail(1, "未开通特效授权")
    }
    route("/user/initVisitor") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        s.visitors[me.userId] = 0
        ok(null)
    }
    route("/user/updateSayHello") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        if (me.userId !in s.svipUsers) return@route fail(2, "开通SVIP后才能使用勿扰模式")
        s.disturb[me.userId] = body.get("f")?.asInt ?: 0
        ok(null)
    }
    route("/live/roomList") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        // listType 2: the rooms of the users the user likes; else all.
        val liked = if (body.get("listType")?.asInt == 2) chatRoom.follows[me.userId]?.toSet().orEmpty() else null
        val top = synchronized(s.liveRooms) { s.liveRooms.filter { liked == null || it.userId in liked }.maxByOrNull { it.hotNum } }
        val rows = mutableListOf<Map<String, Any?>>()
        // The list binds row 0 as the room's card and the later rows as banners: banners come only after a room.
        if (top != null) rows += mapOf("roomId" to top.roomId, "userId" to top.userId, "image" to top.image, "tag" to top.tag,
            "level" to top.level, "name" to top.name, "city" to top.city, "hotNum" to top.hotNum, "itemType" to 0)
        val banners = synchronized(s.liveBanners) { s.liveBanners.toList() }
        if (top != null && banners.isNotEmpty()) rows += mapOf("itemType" to 1, "banners" to banners)
        ok(mapOf("list" to rows))
    }
    route("/fate/onlineUserList") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        val ages = body.getAsJsonArray("ageFilter")?.mapNotNull { if (it.isJsonNull) null else it.asInt }.orEmpty()
        val nearby = body.get("tabId")?.asInt == 2
        val all = others(me).map { it to s.profiles.getOrPut(it.userId) { TabsState.Profile() } }
            .filter { (_, p) -> p.online && (ages.size < 2 || p.age in ages[0]..ages[1]) }
        val size = 10
        val page = (body.get("page")?.asInt ?: 1).coerceAtLeast(1)
        val totalPage = (all.size + size - 1) / size
        ok(mapOf("totalPage" to totalPage, "currPage" to page, "list" to all.drop((page - 1) * size).take(size).map { (a, p) ->
            mapOf("userId" to a.userId, "nickName" to a.userName, "avatar" to a.userAvatar, "age" to p.age, "city" to p.city,
                "online" to p.online, "distance" to if (nearby) p.city.ifEmpty { "附近" } else null)
        }))
    }
    route("/fate/quickAccostUser") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        val waiting = s.accost.remove(me.userId).orEmpty()
        ok(mapOf("nextPullTime" to 60000L, "userList" to waiting.map { mapOf("userId" to it, "nickName" to name(it)) }))
    }
    route("/gift/giftPanel") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        fun item(g: TabsState.Gift, num: Long) = mapOf("id" to g.id, "name" to g.name, "price" to g.price, "iconURL" to g.icon,
            "cornerMarkURL" to g.label, "num" to num, "expireCountDown" to "", "expireDesc" to "", "checkState" to false)
        val gifts = synchronized(s.gifts) { s.gifts.toList() }
        val bag = s.backpack[me.userId].orEmpty()
        ok(mapOf("payGold" to balance(me.userId),
            "commonGiftList" to gifts.filter { !it.close }.map { item(it, 0) },
            "packageGiftList" to gifts.filter { (bag[it.id] ?: 0) > 0 }.map { item(it, bag.getValue(it.id)) },
            "multiOption" to listOf("1", "10", "66", "188"), "redNum" to 0,
            "closeGiftList" to gifts.filter { it.close }.map { item(it, 0) }))
    }
}
