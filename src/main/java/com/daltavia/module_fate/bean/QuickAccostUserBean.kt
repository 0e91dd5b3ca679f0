package com.daltavia.module_fate.bean

import com.daltavia.module_fate.userlist.bean.FateItem

/** Users who want to chat now, and when to ask again (ms). */
data class QuickAccostUserBean(val nextPullTime: Long = 0L, val userList: List<FateItem>? = null)
