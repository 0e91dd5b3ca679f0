package com.daltavia.module_fate.userlist.bean

/** A user of the fate list: id, name, avatar, age, city, online, distance (nearby tab). */
data class FateItem(
    val userId: Long = 0L,
    val nickName: String? = null,
    val avatar: String? = null,
    val age: Int = 0,
    val city: String? = null,
    val online: Boolean = false,
    val distance: String? = null,
)

/** One page of the fate list. */
data class FateUserListBean(val list: List<FateItem> = emptyList(), val totalPage: Int = 0, val currPage: Int = 0)
