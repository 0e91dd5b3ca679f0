package zyxd.fish.live.router

import com.daltavia.pins_common.bean.BasicsImUserInfo
import com.daltavia.pins_common.router.service.IConversationService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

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

    override fun getRemarkName(userIds: List<String>, callBack: (Map<String, BasicsImUserInfo>) -> Unit) {
        collect(userIds, callBack)
    }

    override fun getLastImMsg(userIds: List<String>, callBack: (Map<String, BasicsImUserInfo>) -> Unit) {
        collect(userIds, callBack)
    }

    /** Answers once every user's conversation has been looked up; a user with none is left out. */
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
