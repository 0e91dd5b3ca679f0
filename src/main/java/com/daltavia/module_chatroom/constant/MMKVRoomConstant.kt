package com.daltavia.module_chatroom.constant

import com.daltavia.frame.utils.MMKVUtils

/** Per-room settings kept on the device: gift effects and room sound, both on until turned off. */
object MMKVRoomConstant {
    private fun giftEffectsKey(roomId: Long) = "chat_room_gift_effects_$roomId"
    private fun soundKey(roomId: Long) = "chat_room_sound_$roomId"

    fun getChatRoomGiftEffects(roomId: Long): Boolean = MMKVUtils.getBoolean(giftEffectsKey(roomId), true)

    fun updateChatRoomGiftEffects(roomId: Long, open: Boolean) = MMKVUtils.putBoolean(giftEffectsKey(roomId), open)

    fun getChatRoomSound(roomId: Long): Boolean = MMKVUtils.getBoolean(soundKey(roomId), true)

    fun updateChatRoomSound(roomId: Long, open: Boolean) = MMKVUtils.putBoolean(soundKey(roomId), open)
}
