// Stand-in for the app's server: the guide dialogs (click reports, guide windows, new-user guide
// awards and tasks, cash red packets, WeChat binding, family id), answered from the state kept here.
// Rewards are recorded but never paid: coin balances stay at zero.
package standin

import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The guide state of one server. */
class GuideState {
    /** Reported click events in order, as "userId:eventId". */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** Guide windows each user has been shown: a window shows once. */
    val windowsShown = ConcurrentHashMap<Long, MutableSet<Int>>()
    /** Guide steps each user has claimed: a step is claimed once. */
    val guidesAwarded = ConcurrentHashMap<Long, MutableSet<Int>>()
    /** New-user tasks each user has finished. */
    val tasksDone = ConcurrentHashMap<Long, MutableSet<Int>>()
    /** Cash red packets waiting for each user (none unless a test adds one). */
    val cashPackets = ConcurrentHashMap<Long, Int>()
    val weChatBound = ConcurrentHashMap<Long, String>()
    /** Family group of each user. */
    val families = ConcurrentHashMap<Long, String>()
    /** How long a guide window's offer lasts, in seconds. */
    var windowOfferSeconds = 600L
}

private val guideStates: MutableMap<AppServerStandIn, GuideState> = Collections.synchronizedMap(WeakHashMap())

val AppServerStandIn.guide: GuideState get() = guideStates.getOrPut(this) { GuideState() }

internal fun AppServerStandIn.guideRoutes() {
    val s = guide
    fun user(body: JsonObject, key: String) = accounts[body.get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L]
    fun <T> setOf(map: ConcurrentHashMap<Long, MutableSet<T>>, id: Long) = map.getOrPut(id) { ConcurrentHashMap.newKeySet() }

    route("/report/event") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        val event = body.str("eventId").ifEmpty { return@route fail(1, "事件为空") }
        s.events.add("${me.userId}:$event")
        ok(null)
    }
    route("/guide/windowInfo") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        val first = setOf(s.windowsShown, me.userId).add(body.get("windowType")?.asInt ?: 0)
        ok(mapOf("show" to if (first) 1 else 0, "remainTime" to if (first) s.windowOfferSeconds else 0L))
    }
    route("/guide/awardUserNewGuide") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        if (!setOf(s.guidesAwarded, me.userId).add(body.get("guideType")?.asInt ?: 0)) return@route fail(1, "奖励已领取")
        ok(null)
    }
    route("/task/newUserTaskTipsWindow") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        ok(mapOf("doneTasks" to setOf(s.tasksDone, me.userId).sorted()))
    }
    route("/task/sendTaskResult") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        setOf(s.tasksDone, me.userId).add(body.get("taskType")?.asInt ?: 0)
        ok(null)
    }
    route("/guide/rewardCashRedPackage") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        val left = s.cashPackets[me.userId] ?: 0
        if (left <= 0) return@route fail(1, "暂无可领取的红包")
        s.cashPackets[me.userId] = left - 1
        ok(null)
    }
    route("/guide/bindWeChat") { body ->
        val me = user(body, "userId") ?: return@route fail(401, "未登录")
        val code = body.str("code").ifEmpty { return@route fail(1, "授权失败") }
        s.weChatBound[me.userId] = code
        ok(null)
    }
    route("/im/c2cCommonInfo") { body ->
        val me = user(body, "a") ?: return@route fail(401, "未登录")
        ok(mapOf("familyGroupId" to (s.families[me.userId] ?: "")))
    }
}
