package com.callenia.baselibrary.eventbus

import com.callenia.baselibrary.utils.UpdateEmptyPage

/** A list page should re-check whether it is empty. */
class EventUpdateEmpty(val page: UpdateEmptyPage)

/** The user's coin balance changed. */
class EventUserMoney(val userMoney: Long)
