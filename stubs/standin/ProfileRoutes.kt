// The server stand-in's profile endpoints: the old sign-in the verify page refreshes with, the
// album (its files in the file store), the dress-up items. State is kept per server, in memory.
package standin

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** Verification: 0 none (the start), 1 verified, 2 under review, 3 refused with [realNameRefuse]/[videoRefuse]. */
class Verification {
    /** How the account verifies: 1 with the real-person check (the verify page). */
    var type = 1
    var realName = 0
    var video = 0
    var realNameRefuse = ""
    var videoRefuse = ""
}

class Dress(val id: Int, val name: String, val type: Int, val days: Int, var using: Boolean = false)

class ProfileState {
    val verifications = ConcurrentHashMap<Long, Verification>()
    /** Each user's album photos, by file name, in the order added. */
    val albums = ConcurrentHashMap<Long, MutableList<String>>()
    /** The file store: key (folder and name) to the file's bytes, served at `oss/<key>`. */
    val files = ConcurrentHashMap<String, ByteArray>()
    val dresses = ConcurrentHashMap<Long, MutableList<Dress>>()

    fun verification(userId: Long): Verification = verifications.getOrPut(userId) { Verification() }
    fun album(userId: Long): MutableList<String> = albums.getOrPut(userId) { Collections.synchronizedList(mutableListOf()) }
    fun dresses(userId: Long): MutableList<Dress> = dresses.getOrPut(userId) { Collections.synchronizedList(mutableListOf()) }
}

private val profileStates = Collections.synchronizedMap(WeakHashMap<AppServerStandIn, ProfileState>())

val AppServerStandIn.profile: ProfileState get() = profileStates.getOrPut(this) { ProfileState() }

internal fun AppServerStandIn.profileRoutes() {
    val albumDir = "personal_img/"
    fun photoLink(userId: Long, name: String) = baseUrl + "oss/" + albumDir + userId + "_" + name

    route("/user/login") { body ->
        val account = accounts.values.firstOrNull { it.phone == body.str("phone") && it.phone.isNotEmpty() }
            ?: return@route fail(1, "账号不存在")
        if (account.token.isEmpty() || body.str("code") != account.token) return@route fail(2, "登录已失效，请重新登录")
        val v = profile.verification(account.userId)
        ok(mapOf("userId" to account.userId, "phone" to account.phone, "realNameVerifyState" to v.realName,
            "videoVerifyState" to v.video, "realNameVerifyRefuse" to v.realNameRefuse,
            "videoVerifyRefuse" to v.videoRefuse, "k" to account.token))
    }
    route("/oss/upload") { body ->
        val key = body.str("key")
        if (key.isEmpty()) return@route fail(1, "文件名为空")
        val bytes = java.util.Base64.getDecoder().decode(body.str("content"))
        profile.files[key] = bytes
        ok(mapOf("key" to key, "size" to bytes.size))
    }
    files("/oss/") { key -> profile.files[key] }
    route("/user/picOrVideoList") { body ->
        signedIn(body) ?: return@route fail(401, "未登录")
        val target = body.get("targetId")?.asLong ?: 0L
        ok(mapOf("a" to baseUrl + "oss/" + albumDir, "b" to emptyList<String>(), "c" to profile.album(target).toList()))
    }
    route("/user/uploadPersonImage") { body ->
        val account = signedIn(body) ?: return@route fail(401, "未登录")
        val names = body.str("names").split("#").filter { it.isNotEmpty() }
        val stored = names.filter { profile.files.containsKey(albumDir + account.userId + "_" + it) }
        if (stored.isEmpty()) return@route fail(1, "上传失败")
        profile.album(account.userId).addAll(stored)
        ok(mapOf("count" to profile.album(account.userId).size))
    }
    route("/user/deletePersonImage") { body ->
        val account = signedIn(body) ?: return@route fail(401, "未登录")
        val album = profile.album(account.userId)
        val name = album.firstOrNull { photoLink(account.userId, it) == body.str("url") } ?: return@route fail(1, "照片不存在")
        album.remove(name)
        ok(mapOf("count" to album.size))
    }
    route("/user/dressList") { body ->
        val account = signedIn(body) ?: return@route fail(401, "未登录")
        ok(mapOf("list" to profile.dresses(account.userId).map {
            mapOf("id" to it.id, "name" to it.name, "type" to it.type, "days" to it.days, "using" to it.using)
        }))
    }
}
