package com.callenia.baselibrary.manager

import com.callenia.baselibrary.utils.CacheData

/** Where the voice room's level badges, family medals and avatar frames are kept on the file server. */
object ChatResourceLoader {
    private fun base() = CacheData.mOssPath + "chatroom/"

    @JvmStatic
    fun getChatRoomCharmLevelBg(level: Int): String = base() + "level/charm_$level.png"

    @JvmStatic
    fun getChatRoomWealthLevelBg(level: Int): String = base() + "level/wealth_$level.png"

    /** The medal of a family title, or null when there is no title. */
    @JvmStatic
    fun getFamilyMedal(title: String?): String? = if (title.isNullOrEmpty()) null else base() + "medal/$title.png"

    /** The avatar frame of a head box, for the given sex. */
    @JvmStatic
    fun getIconCoverCircle(headBox: String?, sex: Int): String =
        if (headBox.isNullOrEmpty()) "" else base() + "frame/${headBox}_$sex.png"
}
