package com.daltavia.module_fate.repository.request

/** Asks for page [page] of tab [tabId] (1 default, 2 nearby) of the fate list, ages [ageFilter]; [isFilter] a new filter. */
data class FateOnlineUserReq(val userId: Long, val tabId: Int, val page: Int, val ageFilter: List<Int?>?, val isFilter: Boolean)

/** Names the user [userId]. */
data class FateUserReq(val userId: Long)
