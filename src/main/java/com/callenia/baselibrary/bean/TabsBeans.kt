package com.callenia.baselibrary.bean

/** The "do not disturb" switch of the user [a]: [f] 1 on, 0 off; b..e are other greeting settings left unchanged when null. */
data class SayHelloInfo(val a: Long, val b: String?, val c: String?, val d: String?, val e: String?, val f: Int)

/** Where the effect licence file is downloaded from. */
data class AppDownloadLicense(val a: String = "")

/** Asks for the effect licence of the user [a] and package [b]. */
data class LicenseReq(val a: Long, val b: String)

/** A conversation changed: [a] is its id. */
data class EventUpdateConversation(val a: String?)

/** A server red packet to show. */
data class GlobalPopupWindowMessage(val body: RewardInfo?)

/** The intimacy with a user went up: [a] the user's name, [b] the text, [c] the new value. */
data class IntimacyWarmUpBody(val a: String? = null, val b: String? = null, val c: Long = 0L)
data class IntimacyWarmUpMessage(val body: IntimacyWarmUpBody)

/** A props card given to the user: [a] its title, [b] its text. */
data class ItemCardPopupWindowBody(val a: String? = null, val b: String? = null)
data class ItemCardPopupWindow(val body: ItemCardPopupWindowBody)

/** The messages tab's settings: [a] goddess-mall entry shown, [b] its picture, [c] its page. */
data class SwitchTabGoddessMall(val a: Boolean? = null, val b: String? = null, val c: String? = null)

/** A task reward: [b] its title, [c] its coins. */
data class TaskReward(val b: String? = null, val c: Int? = null)
data class TaskInfoResponds(val b: TaskReward? = null)

/** A request naming the user [a]. */
data class UserId(val a: Long)

/** An answer that is one text [a]. */
data class maplocation(val a: String? = null)

/** Asks for recommended users for the user [a], leaving out [b], [c] of them. */
data class superUserRecommendReq(val a: Long, val b: ArrayList<Long>, val c: Int)

/** A recommended user: [a] id, [b] name, [c] avatar. */
data class RecommendUser(val a: Long = 0L, val b: String? = null, val c: String? = null)

/** Recommended users [a] and the dialog's text [b]. */
data class SuperUserRecommend(val a: List<RecommendUser> = emptyList(), val b: String? = null)

/** The user's family: [a] its id, [b] its name, [f] its group id. */
data class SwitchTabFamily(val a: Long = 0L, val b: String? = null, val f: String? = null)

/** The voice room the user is in: [a] its id, [b] its name. */
data class SwitchTabChatRoom(val a: Long = 0L, val b: String? = null)

/**
 * The messages tab's settings: [a] recommending paused, [b] red-packet entry shown, [c] recommend
 * entry shown, [d] family, [e] goddess mall, [f] intimacy below which chats may be cleaned, [g] the
 * banners to show, [h] the voice room.
 */
data class switchImTabData(
    val a: Boolean = false,
    val b: Boolean = false,
    val c: Boolean? = null,
    val d: SwitchTabFamily? = null,
    val e: SwitchTabGoddessMall? = null,
    val f: Long = 30L,
    val g: List<Any?>? = null,
    val h: SwitchTabChatRoom? = null,
)

/** A user offered for greeting: [a] id, [b] name, [c] avatar, [d] location, [e] 0 chosen, [f] newcomer. */
data class ChatUpUser2(val a: Long = 0L, val b: String? = null, val c: String? = null, val d: String? = null,
                       val e: Int = 0, val f: Boolean = false)

/** A topic: [a] id, [b] name, [c] number of posts, [d] chosen. */
data class TopicListdata(val a: Long = 0L, val b: String? = null, val c: Int = 0, var d: Boolean = false)

/**
 * A family member: [a] id, [f] name, [g] avatar, [h] sex (0 woman), [i] level (-1 none), [d] activity,
 * [o] prestige, [e] days since joining, [n] active days, [p] age, [u] online text, [j] 1 muted,
 * [q] newcomer, [t] online, [r] head frame, [s] medal.
 */
data class FamilyMemberItem(
    val a: Long = 0L, val d: String? = null, val e: String? = null, val f: String? = null, val g: String? = null,
    val n: String? = null, val o: String? = null, val p: String? = null, val r: String? = null, val s: String? = null,
    val u: String? = null, val h: Int = 0, val i: Int = -1, val j: Int? = null, val q: Boolean = false,
    val t: Boolean = false,
) {
    private var chose = false

    fun isChose() = chose

    fun setChose(value: Boolean) {
        chose = value
    }
}

/** The first-recharge offer: [a] its goods id, [b] its text. */
data class FirstRechargeRes(val a: Long = 0L, val b: String? = null)

/** A recharge group: [a] its name, [b] its goods ids. */
data class GroupRechargeRes(val a: String? = null, val b: List<Long>? = null)
