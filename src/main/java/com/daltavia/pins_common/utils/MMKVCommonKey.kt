package com.daltavia.pins_common.utils

/** Keys of the common settings; each is stored under its name. */
enum class MMKVCommonKey {
    CHAT_ROOM_MUSIC_VOLUME
}
