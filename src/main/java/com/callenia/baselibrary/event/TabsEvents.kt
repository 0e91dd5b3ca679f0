package com.callenia.baselibrary.event

import com.callenia.baselibrary.utils.BannerLocation

/** A chat push arrived: the messages tab refreshes its unread counts. */
class ChatClickEvent

/** Banners for one place of a page. */
class EventBannerInfo(val type: BannerLocation, val info: MutableList<Any?>?)

/** Recommending paused: show or hide the "resume" tips. */
class EventUnReplyView(val isShowView: Boolean)

/** The user left his family. */
class FamilyDissEvent

/** The official helper row shows or goes. */
class RefreshOfficialHelperEvent(val isShow: Boolean)

/** The customer service's unread count changed. */
class UpdateCustomerUnReadNumEvent
