package com.callenia.baselibrary.eventbus

/** A gift arrived in a chat: the animation to play (empty for none) and the sender. */
class EventReceiveGift {
    var giftPath: String = ""
    var userId: String? = null
}

/** The peer closed (true) or opened (false) his video. */
class EventVideoState(val isClose: Boolean)
