package zyxd.fish.live.router

import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.daltavia.pins_common.bean.BasicsImUserInfo
import com.daltavia.pins_common.router.service.IConversationService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.api.ConversationUsersReq
import zyxd.fish.live.data.CacheData

/** What the conversation list knows of each one-to-one chat, for the other modules. */
class AppConversationService : IConversationService {

    override fun getLastMessage(conversation: V2TIMConversation): String {
        val msg = conversation.lastMessage ?: return ""
        return when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem?.text ?: ""
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> msg.customElem?.data?.let { String(it) } ?: ""
            else -> ""
        }
    }

    /** Each user's name as the conversation list shows it: the remark the server keeps, else the nick name. */
    override fun getRemarkName(userIds: List<String>, callBack: (Map<String, BasicsImUserInfo>) -> Unit) {
        collect(userIds) { result ->
            if (result.isEmpty()) return@collect callBack(result)
            ApiService.api().conversationUsers(ConversationUsersReq(CacheData.mUserId, userIds)).compose(SchedulerUtils.ioToMain())
                .subscribe({ res ->
                    res.data?.forEach { user -> user.remark?.takeIf { it.isNotEmpty() }?.let { result[user.userId]?.userName = it } }
                    callBack(result)
                }, { callBack(result) })
        }
    }

    override fun getLastImMsg(userIds: List<String>, callBack: (Map<String, BasicsImUserInfo>) -> Unit) {
        collect(userIds, callBack)
    }

    /** Answers once every user's conversation has been looked up; a user without one gets an empty one (no message, no unread). */
    private fun collect(userIds: List<String>, callBack: (Map<String, BasicsImUserInfo>) -> Unit) {
        val result = LinkedHashMap<String, BasicsImUserInfo>()
        var pending = userIds.size
        if (pending == 0) return callBack(result)
        for (userId in userIds) {
            V2TIMManager.getConversationManager().getConversation("c2c_$userId", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation) {
                    result[userId] = BasicsImUserInfo().apply {
                        this.userId = userId
                        userName = conversation.showName ?: ""
                        lastMsg = getLastMessage(conversation)
                        unReadMsgCount = conversation.unreadCount
                    }
                    if (--pending == 0) callBack(result)
                }

                override fun onError(code: Int, desc: String?) {
                    if (--pending == 0) callBack(result)
                }
            })
        }
    }
}
