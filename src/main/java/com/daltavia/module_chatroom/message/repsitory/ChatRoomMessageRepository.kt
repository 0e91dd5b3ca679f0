/*
 * Keeps a room's chat messages: it builds notice entries from the room's config, pages the IM
 * group history, and sends text or @ messages over the Tencent IM SDK. The history reader keeps
 * only text and gift messages of the current room session. It finds the session by the log tag
 * inside each message's cloudCustomData JSON, the same JSON that sendAloneMessage writes from the
 * server's reply. A message said in the room takes this order: the HTTP call through executeHttp
 * must succeed before the IM send. IM failures go either to an optional onFailed lambda or to the
 * view model's toast LiveData.
 */
package com.daltavia.module_chatroom.message.repsitory

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.daltavia.module_chatroom.api.ChatRoomApiService
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgRoomNoticeBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgCustomBean
import com.daltavia.module_chatroom.message.repsitory.request.ChatRoomMessageReq
import com.daltavia.network.HttpManager
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.daltavia.module_chatroom.message.viewmodel.ChatRoomMessageViewModel
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_imbase.QimClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 文件作用：聊天消息仓库
 */
class ChatRoomMessageRepository : BaseRepository() {

    private val TAG = "ChatRoomMessageRepository_"

    /**
     * Built on first use, which happens the first time sendChatMsg runs.
     */
    private val apiService: ChatRoomApiService by lazy {
        HttpManager.getInstance().getService(ChatRoomApiService::class.java)
    }

    /**
     * Gives zero, one or two entries, with the official notice always ahead of the room notice; an
     * empty notice string adds nothing, so a config with both empty gives an empty list.
     */
    fun getNoticeMsg(configBean: ChatRoomEnterDetailsBean): MutableList<ChatRoomMsgBean> {
        val noticeList = mutableListOf<ChatRoomMsgBean>()
        configBean.officialNotice.length.let {
            if (it > 0) {
                val noticeBean =
                    ChatRoomMsgBean(ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG, ChatMsgRoomNoticeBean(configBean.officialNotice), true)
                noticeList.add(noticeBean)
            }
        }
        configBean.roomNotice.length.let {
            if (it > 0) {
                val noticeBean =
                    ChatRoomMsgBean(ChatRoomMsgEnum.ROOM_NOTICE_MSG, ChatMsgRoomNoticeBean(configBean.roomNotice), true)
                noticeList.add(noticeBean)
            }
        }
        return noticeList
    }

    /**
     * 获取消息历史记录
     */
    suspend fun getTextMsgHistory(
        groupId: String,
        startFrom: V2TIMMessage? = null,
        maxCount: Int = 10,
        roomLogTag: String
    ): MutableList<V2TIMMessage> {
        // The paging loop and its callbacks are awaited on the IO dispatcher; the caller gets the
        // finished list.
        return withContext(Dispatchers.IO) {
            // Works as a set of msgIDs, so a message seen on two pages is added once.
            val messages = mutableMapOf<String, String>()
            val messagesList = mutableListOf<V2TIMMessage>()
            // Counts collected messages; it is forced to maxCount to stop all paging early.
            var getCount = 0
            var lastMsg: V2TIMMessage? = startFrom
            while (getCount < maxCount) {
                // Turns the SDK callback into a suspend call that asks for 10 messages after the
                // cursor; an SDK error resumes with null, which ends the loop and returns whatever
                // was already collected.
                val msgList = suspendCancellableCoroutine<List<V2TIMMessage>?> { continuation ->
                    V2TIMManager.getMessageManager()
                        .getGroupHistoryMessageList(groupId, 10, lastMsg, object : V2TIMValueCallback<List<V2TIMMessage>> {
                            override fun onSuccess(t: List<V2TIMMessage>?) {
                                continuation.resume(t)
                            }

                            override fun onError(code: Int, desc: String?) {
                                continuation.resume(null)
                            }
                        })
                }
                if (null == msgList || msgList.isNullOrEmpty()) break
                // Moves the cursor to the last message of this page, so the next request carries
                // on from there, including past skipped types.
                lastMsg = if (msgList.isNotEmpty()) msgList.last() else null
                for (msg in msgList) {
                    // Reading the size before each message caps the result at maxCount: with
                    // maxCount 10 and a page of 12 new text messages, 10 are added and the 11th
                    // sees size 10 and breaks.
                    getCount = messagesList.size
                    if (getCount >= maxCount) break
                    // The first message from another session ends the whole fetch, not only this
                    // page, because getCount is forced to maxCount.
                    if (isOldRoomMsg(msg, roomLogTag)) {
                        getCount = maxCount
                        break
                    }
                    // Element types other than text and custom are skipped without counting.
                    when (msg.elemType) {
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                            if (!messages.containsKey(msg.msgID)) {
                                messagesList.add(msg)
                                messages[msg.msgID] = ""
                            }
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                            val customInfo = QimClient.parseCustomMessage(msg, true)
                            // A custom message is kept only when its parsed msgType equals the
                            // gift type string; any other custom message is dropped.
                            if (customInfo?.msgType == "VoiceRoom:Biz:Gift" && !messages.containsKey(msg.msgID)) {
                                messagesList.add(msg)
                                messages[msg.msgID] = ""
                            }
                        }
                    }
                }
                // Leaves the outer loop once the cap is reached or an other-session message was
                // met.
                if (getCount >= maxCount) break
            }
            messagesList
        }
    }

    /**
     * 是否历史消息
     */
    private fun isOldRoomMsg(msg: V2TIMMessage, roomLogTag: String): Boolean {
        val customData = msg.cloudCustomData
        // Takes the tag from customData.voiceRoomLogTag; empty data, missing fields or a JSON
        // parse error all give an empty tag.
        val msgRoomLogTag: String = if (!TextUtils.isEmpty(customData)) {
            try {
                val customMsgBean = Gson().fromJson(customData, ChatRoomMsgCustomBean::class.java)
                customMsgBean.takeIf {
                    null != it && null != it.customData
                }?.customData?.voiceRoomLogTag ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else ""
        // An untagged message counts as current; only a non-empty tag that differs is old. With
        // roomLogTag "a", tag "b" gives true, while tag "" or "a" gives false.
        if (!TextUtils.isEmpty(msgRoomLogTag)) {
            if (roomLogTag != msgRoomLogTag) {
                return true
            }
        }
        return false
    }

    /**
     * 通过IM方式发文本消息; a failure is passed to [onFailed] with the IM error code and text.
     */
    fun sendTextByIm(groupId: String, content: String, cloudData: String, onFailed: ((Int, String?) -> Unit)? = null) {
        // cloudData is attached only when it is non-empty, so an empty string sends a plain text
        // message.
        val message = V2TIMManager.getMessageManager().createTextMessage(content)
        if (!TextUtils.isEmpty(cloudData)) {
            message.cloudCustomData = cloudData
        }
        // Sends to the group with no single receiver and normal priority; progress and success are
        // ignored, and only errors reach onFailed.
        V2TIMManager.getMessageManager()
            .sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage?) {
                }

                override fun onError(code: Int, desc: String?) {
                    onFailed?.invoke(code, desc)
                }
            })
    }

    /**
     * 通过IM方式发@信息消息; a failure is passed to [onFailed] with the IM error code and text.
     */
    fun sendAtInfoByIm(groupId: String, content: String, cloudData: String?, pushCustomInfo: MutableList<String>?, onFailed: ((Int, String?) -> Unit)? = null) {
        // With a null or empty @ list the method returns before building a message, so nothing is
        // sent and onFailed is not called.
        if (pushCustomInfo.isNullOrEmpty()) {
            return
        }
        val message = V2TIMManager.getMessageManager().createTextMessage(content)
        if (!TextUtils.isEmpty(cloudData)) {
            message.cloudCustomData = cloudData
        }
        // Wraps the text message so the listed user IDs are marked as @ targets.
        val msg = V2TIMManager.getMessageManager().createAtSignedGroupMessage(message, pushCustomInfo)
        V2TIMManager.getMessageManager()
            .sendMessage(msg, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage?) {
                }

                override fun onError(code: Int, desc: String?) {
                    onFailed?.invoke(code, desc)
                }
            })
    }

    /**
     * 服务端发消息
     */
    suspend fun sendChatMsg(req: ChatRoomMessageReq) = executeHttp {
        // Wrapped by executeHttp, so the caller gets an HttpResult with Failure or Success, as
        // sendAloneMessage matches on it.
        apiService.sendChatMsg(req)
    }

    /**
     * Says a text in the room: the server checks and keeps it first (a refusal, e.g. while muted or
     * with the chat closed, is shown by [viewModel] as a toast); then it goes out by IM to the
     * room's group carrying the sender's role and levels, and, once sent, is shown in the sender's
     * own list like any room message.
     */
    suspend fun sendAloneMessage(
        lastMessage: List<Any>?,
        lastMessageId: Long,
        roomLogKey: String,
        sendMsgType: Int,
        content: String,
        atUserId: List<Any>?,
        viewModel: ChatRoomMessageViewModel,
        groupId: String,
    ) {
        // Keeps only AtUserInfoBean items; a null list or a list with none becomes empty.
        val atUsers = atUserId?.filterIsInstance<AtUserInfoBean>().orEmpty()
        // The server gets the @ targets as user IDs only, while the IM payload below carries the
        // full beans.
        val req = ChatRoomMessageReq(AppAccountHelper.userId, groupId, roomLogKey, sendMsgType, content, atUsers.map { it.userId })
        // On Failure the server's errorMsg is toasted and the IM send never happens.
        when (val result = sendChatMsg(req)) {
            is HttpResult.Failure -> viewModel.mLiveData4ToastEvent.value = result.errorMsg
            is HttpResult.Success -> {
                val sender = result.data
                // Writes roomLogKey as the session tag that isOldRoomMsg later compares; the @
                // list becomes null when empty.
                val cloudData = Gson().toJson(
                    ChatRoomMsgCustomBean(
                        ChatRoomMsgCustomBean.CustomData(
                            roomLogKey, sender.voiceRoomRole, sender.levelWealth, sender.levelCharm,
                            atUsers.toMutableList().takeIf { it.isNotEmpty() }, sender.senderTitle
                        )
                    )
                )
                val message = V2TIMManager.getMessageManager().createTextMessage(content)
                message.cloudCustomData = cloudData
                // The message is @-signed only when at least one @ user remains after filtering.
                val toSend = if (atUsers.isEmpty()) message
                else V2TIMManager.getMessageManager().createAtSignedGroupMessage(message, atUsers.map { it.userId })
                V2TIMManager.getMessageManager()
                    .sendMessage(toSend, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                        override fun onProgress(progress: Int) {
                        }

                        override fun onSuccess(t: V2TIMMessage?) {
                            // Passes the sent message back into local handling, so the sender's
                            // own list shows it as it does messages received from others.
                            QimClient.onReceiveLocalNewMessage(t)
                        }

                        override fun onError(code: Int, desc: String?) {
                            // The server has already accepted the message here, but an IM failure
                            // shows only a generic "send failed" toast.
                            viewModel.mLiveData4ToastEvent.value = "发送失败"
                        }
                    })
            }
        }
    }
}
