package com.callenia.baselibrary.manager

/** Paths of the pictures for levels, head frames and family medals, resolved against the server's resource folder. */
object ChatResourceLoader {
    @JvmStatic
    fun getChatRoomCharmLevelBg(level: Int): String = if (level <= 0) "" else "res/level/charm_$level.png"

    @JvmStatic
    fun getChatRoomWealthLevelBg(level: Int): String = if (level <= 0) "" else "res/level/wealth_$level.png"

    /** The round head frame [frame] for a user of sex [sex] (0 woman). */
    @JvmStatic
    fun getIconCoverCircle(frame: String, sex: Int): String? =
        if (frame.isEmpty()) null else "res/frame/${frame}_${if (sex == 0) "w" else "m"}.png"

    @JvmStatic
    fun getFamilyMedal(medal: String): String? = if (medal.isEmpty()) null else "res/medal/$medal.png"
}
