// The voice room's side of the server stand-in: rooms, seats, roles, follows, messages, gifts and
// rankings kept in memory, and the room's IM notifications sent through the IM stand-in.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.ImStandIn
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/** What the server knows of voice rooms. Roles: 20 owner, 10 manager, 0 guest. */
class ChatRoomState {
    class Seat(val position: Int) {
        var userId = 0L
        /** 1: the seat's mic is closed. */
        var micStatus = 0
        /** 1: the seat is locked. */
        var posStatus = 0
        var counter = 0L
    }

    class Room(val roomId: Long, val ownerId: Long, var roomName: String, val roomType: Int) {
        val groupId = "voice_room_$roomId"
        val roomLogTag = "room_${roomId}_${System.nanoTime()}"
        var closed = false
        var password = ""
        var roomNotice = ""
        var roomCover = ""
        var officialNotice = "欢迎来到语聊房，请文明聊天"
        var roomBg = ""
        var chatSwitch = true
        var counterSwitch = false
        var musicSwitch = false
        var linkMicSwitch = false
        /** Stars the room earned from gifts: its value in the room rankings. */
        var stars = 0L
        /** The room's level, shown in the server's room rankings. */
        var level = 1
        val online: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())
        val seats = (1..8).map { Seat(it) }
        val admins: MutableSet<Long> = Collections.synchronizedSet(HashSet())
        val muted: MutableSet<Long> = Collections.synchronizedSet(HashSet())
        val kicked: MutableSet<Long> = Collections.synchronizedSet(HashSet())
        val followers: MutableSet<Long> = Collections.synchronizedSet(HashSet())
        /** Texts said in the room, in order: (user, text). */
        val messages: MutableList<Pair<Long, String>> = Collections.synchronizedList(ArrayList())
        /** Coins each user spent on gifts in the room, and the value each user received. */
        val contributions = ConcurrentHashMap<Long, Long>()
        val charm = ConcurrentHashMap<Long, Long>()
        val plays: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())

        fun seatOf(userId: Long) = seats.firstOrNull { it.userId == userId && userId > 0 }
        fun roleOf(userId: Long) = when (userId) {
            ownerId -> 20
            in admins -> 10
            else -> 0
        }
    }

    private val nextRoomId = AtomicLong(80001)
    val rooms = ConcurrentHashMap<Long, Room>()
    /** Who follows (likes) whom. */
    val follows = ConcurrentHashMap<Long, MutableSet<Long>>()
    /** Users with their real-name, phone and real-person checks done, and users in a family. */
    val verifiedUsers: MutableSet<Long> = Collections.synchronizedSet(HashSet())
    val familyUsers: MutableSet<Long> = Collections.synchronizedSet(HashSet())
    /** Banners shown in every room (none unless a test adds some). */
    val banners: MutableList<AppServerStandIn.Banner> = Collections.synchronizedList(ArrayList())

    fun createRoom(ownerId: Long, name: String, roomType: Int = 1): Room =
        Room(nextRoomId.getAndIncrement(), ownerId, name, roomType).also { rooms[it.roomId] = it }

    fun roomOwnedBy(userId: Long) = rooms.values.firstOrNull { it.ownerId == userId && !it.closed }
}

private val states: MutableMap<AppServerStandIn, ChatRoomState> = Collections.synchronizedMap(WeakHashMap())

/** This server's voice rooms. */
val AppServerStandIn.chatRoom: ChatRoomState get() = states.getOrPut(this) { ChatRoomState() }

private val gson = Gson()
private const val ROOM_IM_SENDER = "administrator"

/** IM fan-out runs after the answer that caused it is sent, as the real service's does. */
private val imSender = Executors.newSingleThreadScheduledExecutor { Thread(it, "room-im").apply { isDaemon = true } }

/** Sends a room notification ({"type":"VoiceRoom:Biz:...","body":{...}}) to the room's IM group. */
fun ChatRoomState.Room.notify(type: String, body: Any) {
    val data = gson.toJson(mapOf("type" to type, "body" to body))
    AppServerStandIn.afterAnswer {
        imSender.schedule({ ImStandIn.deliverGroupCustom(ROOM_IM_SENDER, groupId, data) }, 200, TimeUnit.MILLISECONDS)
    }
}

private fun JsonObject.long(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
private fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

private fun AppServerStandIn.userName(userId: Long) = accounts[userId]?.userName ?: "用户$userId"

private fun AppServerStandIn.micUser(room: ChatRoomState.Room, seat: ChatRoomState.Seat) = accounts[seat.userId].let {
    mapOf("userId" to seat.userId, "userName" to userName(seat.userId), "userHeadImg" to (it?.userAvatar ?: ""),
        "sex" to (it?.sexType ?: 0), "counter" to seat.counter, "roomRole" to room.roleOf(seat.userId))
}

private fun micInfo(seat: ChatRoomState.Seat) =
    mapOf("position" to seat.position, "userId" to seat.userId, "micStatus" to seat.micStatus, "posStatus" to seat.posStatus)

/** Tells the room that a seat changed. */
private fun AppServerStandIn.seatChanged(room: ChatRoomState.Room, seat: ChatRoomState.Seat) =
    room.notify("VoiceRoom:Biz:ChangeMicInfo", mapOf("voiceRoomMicInfo" to micInfo(seat), "voiceRoomMicUserInfoVo" to micUser(room, seat)))

private fun AppServerStandIn.enterDetails(room: ChatRoomState.Room, userId: Long) = mapOf(
    "roomId" to room.roomId, "roomName" to room.roomName, "roomType" to room.roomType, "roomStatus" to if (room.closed) 2 else 1,
    "ownerId" to room.ownerId, "roomRole" to room.roleOf(userId), "groupId" to room.groupId, "roomLogTag" to room.roomLogTag,
    "officialNotice" to room.officialNotice, "roomNotice" to room.roomNotice, "roomBg" to room.roomBg, "roomCover" to room.roomCover, "onlineNum" to room.online.size,
    "chatSwitch" to room.chatSwitch, "counterSwitch" to room.counterSwitch, "passwordSwitch" to room.password.isNotEmpty(),
    "linkMicSwitch" to room.linkMicSwitch, "musicSwitch" to room.musicSwitch, "followRoom" to (userId in room.followers),
    "roomReportURL" to baseUrl + "h5/roomReport", "roomRankRuleURL" to baseUrl + "h5/roomRankRule",
    "micInfoList" to room.seats.filter { it.userId > 0 || it.posStatus == 1 || it.micStatus == 1 }.map { micInfo(it) },
    "micUserList" to room.seats.filter { it.userId > 0 }.map { micUser(room, it) },
)

private fun AppServerStandIn.userRow(room: ChatRoomState.Room?, userId: Long, viewer: Long) = accounts[userId].let {
    val profile = tabs.profiles[userId] ?: TabsState.Profile()
    mapOf("userId" to userId, "userName" to userName(userId), "userHeadImg" to (it?.userAvatar ?: ""), "sex" to (it?.sexType ?: 0),
        "age" to profile.age, "location" to profile.city, "roomRole" to (room?.roleOf(userId) ?: 0),
        "follow" to (chatRoom.follows[viewer]?.contains(userId) == true), "mute" to (room?.muted?.contains(userId) == true),
        "muteTimeStr" to "24小时", "kickTimeStr" to "24小时", "charmLevel" to 0, "wealthLevel" to 0,
        "contribute" to (room?.contributions?.get(userId) ?: 0L), "userGiftWallUrl" to baseUrl + "h5/giftWall?userId=$userId")
}

private fun page(list: List<Any>) = mapOf("list" to list, "totalCount" to list.size, "pageNo" to 1, "pageSize" to 20)

private fun AppServerStandIn.rankRows(values: Map<Long, Long>, rooms: Boolean): List<Map<String, Any?>> =
    values.entries.filter { it.value > 0 }.sortedByDescending { it.value }.mapIndexed { index, (id, value) ->
        val room = if (rooms) chatRoom.rooms[id] else null
        mapOf("id" to id, "name" to (room?.roomName ?: userName(id)), "img" to (accounts[id]?.userAvatar ?: ""), "rank" to index + 1,
            "value" to value, "onlineNum" to (room?.online?.size ?: 0), "roomOpen" to (room != null && !room.closed),
            "levelId" to (room?.level ?: 0), "levelName" to (room?.let { "Lv${it.level}" } ?: ""),
            "levelTagIcon" to (room?.let { baseUrl + "oss/chatroom/level/room_${it.level}.png" } ?: ""))
    }

/** The room endpoints: enter and leave, seats, roles, settings, follows, texts, gifts, lists and rankings. */
internal fun AppServerStandIn.chatRoomRoutes() {
    val state = chatRoom
    fun roomRoute(path: String, handler: (AppServerStandIn.Account, ChatRoomState.Room, JsonObject) -> Any) = route(path) { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        val room = state.rooms[body.long("roomId")]?.takeUnless { it.closed } ?: return@route fail(1, "房间已关闭")
        handler(me, room, body)
    }

    roomRoute("/group/voiceRoom/enterRoomPreChek") { me, room, _ ->
        if (me.userId in room.kicked) fail(13, "你已被踢出该房间")
        else ok(mapOf("roomId" to room.roomId, "roomType" to room.roomType, "passwordSwitch" to room.password.isNotEmpty()))
    }
    roomRoute("/im/verifyRoomPassword") { _, room, body ->
        if (body.str("password") == room.password) ok(mapOf("roomId" to room.roomId)) else fail(9, "房间密码错误")
    }
    roomRoute("/group/voiceRoom/enterRoom") { me, room, _ ->
        if (me.userId in room.kicked) return@roomRoute fail(13, "你已被踢出该房间")
        val first = room.online.add(me.userId)
        ImStandIn.createGroup(room.groupId, room.roomName, me.userId.toString())
        if (first) room.notify("VoiceRoom:Biz:EnterRoom", mapOf("msgType" to "enter", "userId" to me.userId, "textPrefix" to me.userName,
            "textSuffix" to " 进入了房间", "sex" to me.sexType, "charmLevel" to 0, "wealthLevel" to 0))
        ok(enterDetails(room, me.userId))
    }
    roomRoute("/group/voiceRoom/exitRoom") { me, room, _ ->
        room.online.remove(me.userId)
        room.seatOf(me.userId)?.let { it.userId = 0; it.counter = 0; seatChanged(room, it) }
        ok(mapOf("roomId" to room.roomId))
    }
    roomRoute("/group/voiceRoom/closeRoom") { me, room, _ ->
        if (me.userId != room.ownerId) return@roomRoute fail(6, "没有权限")
        room.closed = true
        room.notify("VoiceRoom:Biz:CloseRoom", mapOf("roomId" to room.roomId))
        ok(mapOf("roomId" to room.roomId))
    }
    route("/group/voiceRoom/checkCreate") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        val own = state.roomOwnedBy(me.userId)
        val verified = me.userId in state.verifiedUsers
        ok(mapOf("roomId" to (own?.roomId ?: 0L), "roomType" to (own?.roomType ?: 0), "realNameAuth" to verified, "phoneAuth" to verified,
            "realPersonAuth" to verified, "hasJoinFamily" to (me.userId in state.familyUsers), "createApplyH5Url" to baseUrl + "h5/applyRoom"))
    }
    route("/group/voiceRoom/createRoom") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        if (me.userId !in state.verifiedUsers || me.userId !in state.familyUsers) return@route fail(2, "请先完成认证并加入家族")
        if (state.roomOwnedBy(me.userId) != null) return@route fail(3, "你已有房间")
        val room = state.createRoom(me.userId, body.str("roomName"), body.int("roomType"))
        ok(mapOf("roomId" to room.roomId, "roomType" to room.roomType))
    }
    roomRoute("/group/voiceRoom/getRoomConfig") { _, _, _ ->
        ok(mapOf("giftPanelCornerMarkURL" to "", "roomRankRuleURL" to baseUrl + "h5/roomRankRule", "roomReportURL" to baseUrl + "h5/roomReport"))
    }
    roomRoute("/group/voiceRoom/getBannerList") { _, _, _ -> ok(mapOf("list" to state.banners.toList())) }
    roomRoute("/group/voiceRoom/getPlayCfgList") { _, room, _ -> ok(mapOf("playCfgItemList" to room.plays.toList())) }

    // Seats
    roomRoute("/group/voiceRoom/onMic") { me, room, body ->
        if (me.userId in room.muted) return@roomRoute fail(4, "你已被禁言，无法上麦")
        if (room.seatOf(me.userId) != null) return@roomRoute fail(5, "你已在麦上")
        val seat = room.seats.getOrNull(body.int("position") - 1)
        if (seat == null || seat.userId > 0 || seat.posStatus == 1) return@roomRoute fail(5, "该麦位不可用")
        seat.userId = me.userId
        seatChanged(room, seat)
        ok(micInfo(seat))
    }
    roomRoute("/group/voiceRoom/downMic") { me, room, body ->
        val target = body.long("targetUserId")
        if (target != me.userId && room.roleOf(me.userId) <= room.roleOf(target)) return@roomRoute fail(6, "没有权限")
        val seat = room.seatOf(target) ?: return@roomRoute fail(5, "该用户不在麦上")
        seat.userId = 0
        seat.counter = 0
        seatChanged(room, seat)
        ok(micInfo(seat))
    }
    roomRoute("/group/voiceRoom/optUserOnMic") { me, room, body ->
        val target = body.long("targetUserId")
        if (room.roleOf(me.userId) == 0) return@roomRoute fail(6, "没有权限")
        if (room.seatOf(target) != null) return@roomRoute fail(5, "该用户已在麦上")
        val seat = room.seats.firstOrNull { it.userId == 0L && it.posStatus == 0 } ?: return@roomRoute fail(5, "麦位已满")
        seat.userId = target
        seatChanged(room, seat)
        ok(micInfo(seat))
    }
    roomRoute("/group/voiceRoom/muteMic") { me, room, body ->
        val seat = room.seats.getOrNull(body.int("position") - 1) ?: return@roomRoute fail(5, "该麦位不可用")
        if (seat.userId != me.userId && room.roleOf(me.userId) == 0) return@roomRoute fail(6, "没有权限")
        seat.micStatus = if (body.int("type") == 1) 1 else 0
        seatChanged(room, seat)
        ok(micInfo(seat))
    }
    roomRoute("/group/voiceRoom/lockMic") { me, room, body ->
        if (room.roleOf(me.userId) == 0) return@roomRoute fail(6, "没有权限")
        val seat = room.seats.getOrNull(body.int("position") - 1) ?: return@roomRoute fail(5, "该麦位不可用")
        seat.posStatus = if (body.int("type") == 1) 1 else 0
        seatChanged(room, seat)
        ok(micInfo(seat))
    }

    // Roles and users
    roomRoute("/group/voiceRoom/kickUser") { me, room, body ->
        val target = body.long("targetUserId")
        if (room.roleOf(me.userId) <= room.roleOf(target)) return@roomRoute fail(6, "没有权限")
        room.kicked.add(target)
        room.online.remove(target)
        room.seatOf(target)?.let { it.userId = 0; it.counter = 0; seatChanged(room, it) }
        room.notify("VoiceRoom:Biz:ExitRoom", mapOf("userId" to target, "exitType" to 1))
        ok(mapOf("userId" to target))
    }
    roomRoute("/group/voiceRoom/setRoomAdmin") { me, room, body ->
        if (me.userId != room.ownerId) return@roomRoute fail(6, "没有权限")
        val target = body.long("targetUserId")
        if (body.int("type") == 1) room.admins.add(target) else room.admins.remove(target)
        val content = userName(target) + if (room.roleOf(target) == 10) " 被设为管理" else " 被取消管理"
        room.notify("VoiceRoom:Biz:SetAdmin", mapOf("userId" to target, "roomRole" to room.roleOf(target), "content" to content))
        ok(mapOf("userId" to target, "roomRole" to room.roleOf(target)))
    }
    roomRoute("/group/voiceRoom/muteUser") { me, room, body ->
        val target = body.long("targetUserId")
        if (room.roleOf(me.userId) <= room.roleOf(target)) return@roomRoute fail(6, "没有权限")
        val mute = body.int("type") == 1
        if (mute) room.muted.add(target) else room.muted.remove(target)
        room.notify("VoiceRoom:Biz:MuteUser", mapOf("userId" to target, "title" to if (mute) "你已被禁言" else "你已被解除禁言",
            "content" to if (mute) "24小时内无法上麦及公屏聊天" else "可正常上麦及公屏聊天"))
        ok(mapOf("userId" to target, "mute" to mute))
    }
    roomRoute("/group/voiceRoom/clearCounter") { me, room, body ->
        if (room.roleOf(me.userId) == 0) return@roomRoute fail(6, "没有权限")
        val target = body.long("targetUserId")
        room.seatOf(target)?.counter = 0
        room.notify("VoiceRoom:Biz:ClearCounter", mapOf("targetUserId" to target))
        ok(mapOf("userId" to target))
    }
    roomRoute("/group/voiceRoom/getUserInfoCard") { me, room, body -> ok(userRow(room, body.long("targetUserId"), me.userId)) }
    roomRoute("/group/voiceRoom/getOnlineUserList") { me, room, _ -> ok(page(room.online.toList().map { userRow(room, it, me.userId) })) }
    roomRoute("/group/voiceRoom/getRoomAdminList") { me, room, _ -> ok(page(room.admins.toList().map { userRow(room, it, me.userId) })) }
    roomRoute("/group/voiceRoom/getMuteList") { me, room, _ -> ok(page(room.muted.toList().map { userRow(room, it, me.userId) })) }
    route("/core/myFollowList") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        ok(page(state.follows[me.userId].orEmpty().toList().map { userRow(null, it, me.userId) }))
    }
    route("/core/follow") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        state.follows.getOrPut(me.userId) { Collections.synchronizedSet(HashSet()) }.add(body.long("followUserId"))
        ok(mapOf("follow" to true))
    }
    route("/core/unFollow") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        state.follows[me.userId]?.remove(body.long("followUserId"))
        ok(mapOf("follow" to false))
    }
    roomRoute("/group/voiceRoom/followRoom") { me, room, body ->
        if (body.int("followState") == 1) {
            if (room.followers.add(me.userId)) room.notify("VoiceRoom:Biz:FollowRoom",
                mapOf("userId" to me.userId, "userName" to me.userName, "content" to "${me.userName} 关注了房间"))
        } else room.followers.remove(me.userId)
        ok(mapOf("follow" to (me.userId in room.followers)))
    }

    // Settings
    roomRoute("/group/voiceRoom/modifyRoomInfo") { me, room, body ->
        if (room.roleOf(me.userId) == 0) return@roomRoute fail(6, "没有权限")
        val on = body.str("value") == "1"
        val optType = body.int("optType")
        val content = when (optType) {
            105 -> { room.roomCover = body.str("value"); "" }
            106 -> { room.roomNotice = body.str("value"); "" }
            107 -> { room.chatSwitch = on; if (on) "公屏聊天已开启" else "公屏聊天已关闭" }
            108 -> { room.counterSwitch = on; if (on) "计数器已开启" else "计数器已关闭" }
            109 -> { room.password = body.str("value"); if (room.password.isEmpty()) "房间密码已关闭" else "房间已上锁" }
            111 -> { room.linkMicSwitch = on; "" }
            112 -> { room.musicSwitch = on; "" }
            else -> return@roomRoute fail(10, "不支持的设置")
        }
        room.notify("VoiceRoom:Biz:ModifyRoomInfo", mapOf("optType" to optType, "content" to content, "voiceRoomInfo" to mapOf(
            "roomNotice" to room.roomNotice, "roomCover" to room.roomCover, "roomBg" to room.roomBg, "chatSwitch" to if (room.chatSwitch) 1 else 0,
            "counterSwitch" to if (room.counterSwitch) 1 else 0, "musicSwitch" to if (room.musicSwitch) 1 else 0)))
        ok(mapOf("optType" to optType))
    }

    // Texts and gifts
    route("/group/voiceRoom/sendChatMsg") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        val room = state.rooms.values.firstOrNull { it.groupId == body.str("groupId") && !it.closed } ?: return@route fail(1, "房间已关闭")
        if (me.userId in room.muted) return@route fail(4, "你已被禁言")
        if (!room.chatSwitch) return@route fail(7, "公屏已关闭")
        room.messages.add(me.userId to body.str("content"))
        ok(mapOf("voiceRoomRole" to room.roleOf(me.userId), "levelWealth" to 0, "levelCharm" to 0))
    }
    roomRoute("/group/voiceRoom/giveGift") { me, room, body ->
        val targets = body.getAsJsonArray("targetUserIds")?.map { it.asLong }.orEmpty()
        val gift = synchronized(tabs.gifts) { tabs.gifts.firstOrNull { it.id == body.int("giftId") } } ?: return@roomRoute fail(11, "礼物不存在")
        val price = gift.price
        val num = body.int("giftNum").coerceAtLeast(1)
        val cost = price * num * targets.size
        if (targets.isEmpty()) return@roomRoute fail(12, "请选择需要赠送的对象")
        if (!spend(me.userId, cost)) return@roomRoute fail(1003, "金币不足，请先充值")
        room.contributions.merge(me.userId, cost, Long::plus)
        room.stars += cost
        targets.forEach { target ->
            room.charm.merge(target, price * num, Long::plus)
            room.seatOf(target)?.let { it.counter += price * num }
            room.notify("VoiceRoom:Biz:Gift", mapOf("senderId" to me.userId, "senderName" to me.userName, "receiverName" to userName(target),
                "giftName" to gift.name, "giftIcon" to gift.icon, "giftSvgaUrl" to gift.svga, "giftNum" to num))
        }
        room.notify("VoiceRoom:Biz:RefreshMicUserCounter", mapOf("roomId" to room.roomId,
            "micUserCounterMap" to room.seats.filter { it.userId > 0 }.associate { it.userId to it.counter }))
        ok(mapOf("totalCoins" to balance(me.userId), "sendGiftId" to body.int("giftId")))
    }

    // Rankings: a room's own (rankType 5 contributions, 6 charm) or the whole server's (1 wealth, 2 charm, 3 room stars, 4 room level).
    route("/group/voiceRoom/getRankData") { body ->
        val me = signedIn(body) ?: return@route fail(401, "未登录")
        val rankType = body.int("rankType")
        val room = state.rooms[body.long("roomId")]
        val roomsRanked = rankType == 3 || rankType == 4
        val values: Map<Long, Long> = when (rankType) {
            5 -> room?.contributions.orEmpty()
            6 -> room?.charm.orEmpty()
            1 -> state.rooms.values.flatMap { it.contributions.entries }.groupBy({ it.key }, { it.value }).mapValues { it.value.sum() }
            2 -> state.rooms.values.flatMap { it.charm.entries }.groupBy({ it.key }, { it.value }).mapValues { it.value.sum() }
            3, 4 -> state.rooms.values.associate { it.roomId to it.stars }
            else -> return@route fail(10, "不支持的榜单")
        }
        val rows = rankRows(values, roomsRanked)
        val mineId = if (roomsRanked) state.roomOwnedBy(me.userId)?.roomId else me.userId
        val mine = rows.indexOfFirst { it["id"] == mineId }.takeIf { it >= 0 }?.let { at ->
            rows[at] + ("needValue" to if (at == 0) 0L else rows[at - 1]["value"] as Long - rows[at]["value"] as Long)
        } ?: mineId?.let {
            mapOf("id" to it, "name" to (state.rooms[it]?.roomName ?: me.userName), "rank" to 0, "value" to 0L,
                "needValue" to ((rows.lastOrNull()?.get("value") as? Long ?: 0L) + 1))
        }
        ok(mapOf("list" to rows, "myRank" to mine, "rankRuleH5Url" to baseUrl + "h5/rankRule"))
    }
}
