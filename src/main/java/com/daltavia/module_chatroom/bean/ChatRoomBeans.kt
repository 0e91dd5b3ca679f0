package com.daltavia.module_chatroom.bean

import com.google.gson.annotations.SerializedName

/** One entry of the "more" sheet; [showSwitch] entries are on or off ([switchStatus]). */
data class ChatRoomMoreMenuBean(
    val menuType: String,
    val menuRes: Int,
    val name: String,
    var switchStatus: Boolean,
    val showSwitch: Boolean,
) {
    /** The row the entry was tapped in. */
    var clickPosition: Int = -1
}

/** A game the room offers: its name, icon and the page it opens. */
data class ChatRoomPlayMenuBean(val playName: String = "", val playIcon: String = "", val playUrl: String = "")

/** One timed play of the room and the time it has left today. */
data class ChatRoomVersatilePlay(val play_name: String? = null, val today_remain_time: Int? = null)

/** The room's timed plays, by the corner they sit in. */
data class ChatRoomVersatilePlays(
    val top_left_plays: List<ChatRoomVersatilePlay?>? = null,
    val bottom_left_plays: List<ChatRoomVersatilePlay?>? = null,
)

/** The room's games: the menu entries and the timed plays. */
data class ChatRoomPlayCfgBean(
    val playCfgItemList: List<ChatRoomPlayMenuBean>? = null,
    val versatilePlays: ChatRoomVersatilePlays? = null,
)

/** A ranking entry: a user, or a room for the room rankings ([id] is then the room's). */
data class ChatRoomRankBean(
    val id: Long = 0L,
    val name: String = "",
    val img: String = "",
    val sex: Int = 0,
    val rank: Int = 0,
    val value: Long = 0L,
    val needValue: Long = 0L,
    val onlineNum: Int = 0,
    val levelId: Int = 0,
    val levelName: String = "",
    val levelTagIcon: String? = null,
    val roomOpen: Boolean = false,
    val roomRole: Int = 0,
)

/** A ranking page: the entries, the viewer's own entry, and the rules page. */
data class ChatRoomRankListBean(
    val list: List<ChatRoomRankBean> = emptyList(),
    val myRank: ChatRoomRankBean? = null,
    val rankRuleH5Url: String? = null,
)

/** A room card of a room list. */
data class ChatRoomRoomListBean(
    val roomId: Long = 0L,
    val roomName: String = "",
    val roomCover: String = "",
    val ownerName: String = "",
    val ownerHeadImg: String = "",
    val hotValue: Long = 0L,
    val roomLevelName: String = "",
    val roomLevelTagIcon: String = "",
)

data class ChatRoomRoomListListBean(val list: List<ChatRoomRoomListBean> = emptyList())

/** A user as the room's user card and user lists show him. */
data class ChatRoomUserInfoBean(
    var userId: Long = 0L,
    var userName: String = "",
    var userHeadImg: String = "",
    var headBox: String? = null,
    var sex: Int = 0,
    var age: Int = 0,
    var realPersonalAuth: Boolean = false,
    var location: String = "",
    var roomRole: Int = 0,
    var lightGiftNum: Int = 0,
    var totalGiftNum: Int = 0,
    var familyId: Long = 0L,
    var familyCover: String = "",
    var familyName: String = "",
    var familyGroupNo: String = "",
    var follow: Boolean = false,
    var charmLevel: Int = 0,
    var wealthLevel: Int = 0,
    var userGiftWallUrl: String = "",
    var mute: Boolean = false,
    var muteTimeStr: String = "",
    var kickTimeStr: String = "",
    var contribute: Long = 0L,
)

/** A page of a room user list. */
data class ChatRoomUserListBean(
    val list: List<ChatRoomUserInfoBean>? = null,
    val totalCount: Int = 0,
    val pageNo: Int = 1,
    val pageSize: Int = 20,
)

/** A party box that opened in the room. */
data class ChatRoomMsgPartyBoxBean(val boxId: Long = 0L, val boxName: String = "", val countDown: Int = 0)

data class ChatRoomBannerListDataBean(val list: List<ChatRoomBannerBean> = emptyList())

data class ChatRoomBannerBean(val img: String = "", val url: String = "")

data class ChatRoomMusicBean(val list: List<Any> = emptyList())

data class ChatRoomPartyBoxGiftListBean(val list: List<Any> = emptyList())

data class ChatRoomPartyBoxListBean(val list: List<ChatRoomMsgPartyBoxBean> = emptyList())

/** A gift sent: the coins left and the gift, with its count left in the backpack. */
data class ChatRoomSendGiftResultBean(
    val totalCoins: Long = 0L,
    val sendGiftId: Int = 0,
    @SerializedName("giftInfo") val giftInfo: com.daltavia.pins_gift.bean.GiftItemInfoBean? = null,
)

/** The room's summary when it ends. */
data class ChatRoomSettleBean(val duration: Long = 0L, val visitorNum: Int = 0, val giftValue: Long = 0L)
