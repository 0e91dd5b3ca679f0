package com.daltavia.module_live.bean

import com.callenia.baselibrary.bean.banner
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The live tab's rows: the recommended room first, then banner rows. */
data class GetLiveRoomListBean(val list: List<LiveRoom> = emptyList()) {
    /**
     * A live room ([itemType] 0: [roomId], [userId], picture, tag, level, name, city, heat) or a
     * banner row ([itemType] 1: [banners]).
     */
    data class LiveRoom(
        val roomId: Long = 0L,
        val userId: Long = 0L,
        val image: String? = null,
        val tag: String? = null,
        val level: Int = 0,
        val levelIcon: String? = null,
        val name: String? = null,
        val city: String? = null,
        val hotNum: Long = 0L,
        val banners: List<banner>? = null,
        override val itemType: Int = 0,
    ) : MultiItemEntity
}

/** Asks for page [page] of the live rooms of the list [listType] ([HOT] or [LIKED]: the rooms of users the user likes), for the user [userId]. */
data class LiveRoomListReq(val userId: Long, val page: Int, val listType: Int = HOT) {
    companion object {
        const val HOT = 1
        const val LIKED = 2
    }
}
