/*
 * Keeps a map from numeric user id to the SDK's one-to-one conversation, filled by asynchronous
 * lookups. update starts one getConversation call per id, and each result is stored only when its
 * success callback arrives. Errors are dropped, so getConversationInfo returns null until that
 * callback and for any id whose lookup failed. quit empties the map.
 */
package com.tencent.imsdk.conversation

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/** The one-to-one conversations already looked up, by user id. */
object ConversationInitHelper {
    private val infos = HashMap<Long, V2TIMConversation>()

    fun getConversationInfo(userId: Long): V2TIMConversation? = infos[userId]

    /** Looks the users' conversations up and keeps them. */
    fun update(userIds: List<String>) {
        for (userId in userIds) {
            V2TIMManager.getConversationManager().getConversation("c2c_$userId", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation) {
                    infos[userId.toLong()] = conversation
                }

                override fun onError(code: Int, desc: String?) {}
            })
        }
    }

    fun quit() = infos.clear()
}
