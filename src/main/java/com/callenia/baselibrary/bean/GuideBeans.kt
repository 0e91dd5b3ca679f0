package com.callenia.baselibrary.bean

/** Where a jump code leads: the voice room [voiceRoomId] (or that of [voiceRoomVo]) or the user [targetId]. */
data class JumpInfo(val voiceRoomId: Long = 0L, val voiceRoomVo: JumpVoiceRoom? = null, val targetId: Long = 0L)

/** The room a jump names. */
data class JumpVoiceRoom(val roomId: Long = 0L)

/** Asks which guide window [windowType] the user [userId] should see. */
data class WindowInfoReq(val userId: Long, val windowType: Int)

/** Claims the reward of the new-user guide step [guideType]. */
data class AwardUserNewGuideReq(val userId: Long, val guideType: Int)

/** Reports that the user [userId] finished the new-user task [taskType]. */
data class TaskInfoRequest(val userId: Long, val taskType: Int)
