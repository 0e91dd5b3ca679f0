package zyxd.fish.imnewlib.chatpage.send

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/** Writes changes of a message (its cloud custom data) back to the IM store. */
class IMSendMsgHelper {
    fun modifyMsg(msg: V2TIMMessage) {
        V2TIMManager.getMessageManager().modifyMessage(msg, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage) {}
            override fun onError(code: Int, desc: String?) {}
        })
    }
}
