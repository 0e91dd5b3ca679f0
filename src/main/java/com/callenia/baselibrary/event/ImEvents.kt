package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.RewardInfo
import com.tencent.imsdk.v2.V2TIMMessage

/** A quick gift reached the user. */
class ChatQuicklyGiftReachEvent(val eventTrigger: String?)

/** A reward red packet for all users arrived. */
class EventOldGlobalRedBag(val info: RewardInfo)

/** An interaction effect was sent to the user. */
class EventReciprocal

/** The review of the user's greeting finished. */
class EventUploadHello(val passed: Boolean)

/** A call or gift marker arrived in a message. */
class EventVideoInfo(var info: String?, var msg: V2TIMMessage?)
