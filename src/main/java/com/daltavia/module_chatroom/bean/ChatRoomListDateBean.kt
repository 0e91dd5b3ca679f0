/*
 * Gson fills these user fields from single-letter JSON keys, so the serialized names differ from
 * the Kotlin property names.
 */
package com.daltavia.module_chatroom.bean

import com.google.gson.annotations.SerializedName

data class ChatRoomListDateBean(
    @SerializedName("a")
    val userId: Long,
    @SerializedName("b")
    val userName: String,
    @SerializedName("c")
    val userAvatar: String,
    @SerializedName("d")
    val userSex: Int
)
