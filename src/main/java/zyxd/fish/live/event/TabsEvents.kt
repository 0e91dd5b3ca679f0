package zyxd.fish.live.event

import com.tencent.imsdk.conversation.IMConversation

/** The message tab's guide is over: its tabs are usable again. */
class Chatindex

/** The messages tab was shown: [isRepetition] it was already the current tab, [isHomeClick] its tab was tapped. */
class ConversationCheck(val isRepetition: Boolean = false, val isHomeClick: Boolean = false)

/** Conversations were filtered: [type] 2 refreshes the list, others report the cleaning. */
class ConversationFilterEvent(val type: Int)

/** [opt] 0 reload, 1 remove [conversation], 2 clear the visitors. */
class ConversationOperation(val opt: Int, val conversation: IMConversation? = null)

/** Pull the conversation list down to refresh it. */
class ConversationRefreshEve

/** These conversations were deleted. */
class EventDeleteConversationList(val dataList: List<IMConversation>?)

/** The system row changed. */
class EventUpdateSystem(val conversation: IMConversation? = null)

/** The user's packages were loaded: the list's head rows are rebound. */
class RequestPkgInfoSuccess

/** One tick of TimerUtils' timer. */
class TimeEvent

/** The chat-message guide shows or hides. */
class chatMsgGuideEvent(val show: Boolean)

/** The family's "do not disturb" setting changed to [state]. */
class FamilySettingDisturbEvent(val state: Int)
