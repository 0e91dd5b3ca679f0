/*
 * Turns Tencent IM SDK messages into app-level message beans and passes them to every registered
 * listener. After initImClient attaches the lazily built SDK listener, each new message, or one
 * fed in through onReceiveLocalNewMessage, goes to onReceiveNewMessage. That method sends
 * custom-element messages to JSON parsing and all other messages to the plain-field path. The
 * listener list is shared state: register and unregister change it, and every dispatch reads it.
 * parseCustomMessage repeats the custom parsing but returns the bean instead of notifying
 * listeners.
 */
package com.daltavia.pins_imbase

import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.CommonOldCustomImMsgBean
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.pins_imbase.bean.CommonCustomMsgBase
import com.daltavia.pins_imbase.bean.CommonNormalMsgBase
import com.daltavia.pins_imbase.listener.IMResponseListener

object QimClient {

    /**
     * Built on first access in initImClient, so repeated init calls hand the SDK the same
     * instance. SDK deliveries use the default position -1 and isHistoryMsg false.
     */
    private val globalImListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                onReceiveNewMessage(msg)
            }
        }
    }

    /**
     * Returns early on a null message or an empty listener list, so nothing is parsed when no one
     * is listening.
     */
    private fun onReceiveNewMessage(message: V2TIMMessage?, position: Int = -1, isHistoryMsg: Boolean = false) {
        if (null == message) {
            return
        }

        if (mImListenerList.isEmpty()) {
            return
        }

        if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == message.elemType) {
            dispenseCustomMsg(message, position, isHistoryMsg)
        } else {
            dispenseNormalMsg(message, position, isHistoryMsg)
        }
    }

    /**
     * Public entry for messages that do not come through the SDK listener. The caller's position
     * and isHistoryMsg are passed to listeners unchanged.
     */
    fun onReceiveLocalNewMessage(message: V2TIMMessage?, position: Int = -1, isHistoryMsg: Boolean = false) {
        onReceiveNewMessage(message, position, isHistoryMsg)
    }

    private fun dispenseNormalMsg(message: V2TIMMessage, position: Int, isHistoryMsg: Boolean) {
        val normalMsg = CommonNormalMsgBase()
        // Nullable SDK fields become empty strings, so listeners see "" here rather than null.
        normalMsg.senderUid = message.sender ?: ""
        normalMsg.senderName = message.nickName ?: ""
        normalMsg.senderAvatar = message.faceUrl ?: ""
        normalMsg.msgElemType = message.elemType
        normalMsg.msgGroupID = message.groupID ?: ""
        normalMsg.msgTimestamp = message.timestamp
        normalMsg.msgCustomContent = message.cloudCustomData ?: ""
        normalMsg.textContent = AppUtils.getContent(message)
        normalMsg.historyMsg = isHistoryMsg
        normalMsg.msgId = message.msgID

        // Loops over a snapshot copy, so a listener that registers or unregisters during its
        // callback does not change the list being iterated.
        mImListenerList.toList().forEach {
            it.onReceiveNewNormalMsg(normalMsg, position)
        }
    }

    private val mImListenerList: MutableList<IMResponseListener> = mutableListOf()

    /**
     * Must run before SDK messages can reach onReceiveNewMessage.
     */
    fun initImClient() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(globalImListener)
    }

    /**
     * Adds a listener only if no equal instance is already present, so registering twice still
     * gives one callback per message.
     */
    fun register(event: String, listener: IMResponseListener) {
        if (!mImListenerList.contains(listener)) {
            mImListenerList.add(listener)
        }
    }

    /**
     * Removes by equality; removing a listener that is not present does nothing.
     */
    fun unregister(event: String, listener: IMResponseListener) {
        mImListenerList.remove(listener)
    }

    private fun dispenseCustomMsg(message: V2TIMMessage, position: Int, isHistoryMsg: Boolean) {
        // Any exception while parsing is caught and logged. That message then reaches no listener,
        // and the SDK callback does not throw.
        try {
            val content = AppUtils.getContent(message)
            // A non-empty "body" value selects the format. For example, content
            // {"type":"x","body":{"k":1}} takes the new branch, while content with no body key
            // takes the old branch.
            val body = AppUtils.getJsonValue(content, "body")
            if (!body.isNullOrEmpty()) {
                // 新版IM
                val newImBean = GsonFactory.getSingletonGson().fromJson<CommonNewCustomImMsgBean<Any>>(
                    content,
                    object : TypeToken<CommonNewCustomImMsgBean<Any>>() {}.type
                )
                // body was read as Any, so it is serialized back to a JSON string for msgContent.
                // A null body ends up as "".
                val msgContent = if (newImBean.body != null) GsonFactory.getSingletonGson().toJson(newImBean.body) else null
                val msg = CommonCustomMsgBase()
                msg.senderUid = message.sender ?: ""
                msg.senderName = message.nickName ?: ""
                msg.senderAvatar = message.faceUrl ?: ""
                msg.msgElemType = message.elemType
                msg.msgGroupID = message.groupID ?: ""
                msg.msgTimestamp = message.timestamp
                msg.msgCustomContent = message.cloudCustomData ?: ""
                msg.msgType = newImBean.type ?: ""
                msg.msgContent = msgContent ?: ""
                msg.historyMsg = isHistoryMsg
                msg.msgId = message.msgID
                mImListenerList.toList().forEach {
                    it.onReceiveNewCustomMsg(msg, position)
                }
            } else {
                // 旧版IM
                val oldImBean = GsonFactory.getSingletonGson().fromJson<CommonOldCustomImMsgBean<Any>>(
                    content,
                    object : TypeToken<CommonOldCustomImMsgBean<Any>>() {}.type
                )
                // In the old format the payload sits in data, defaulting to "" when absent.
                val msgContent = oldImBean.data ?: ""
                val msg = CommonCustomMsgBase()
                msg.senderUid = message.sender ?: ""
                msg.senderName = message.nickName ?: ""
                msg.senderAvatar = message.faceUrl ?: ""
                msg.msgElemType = message.elemType
                msg.msgGroupID = message.groupID ?: ""
                msg.msgTimestamp = message.timestamp
                msg.msgCustomContent = message.cloudCustomData ?: ""
                // msgType is the "businessID" value read from the string form of data, or "" when
                // that lookup returns null.
                msg.msgType = AppUtils.getJsonValue(msgContent.toString(), "businessID") ?: ""
                msg.msgContent = msgContent.toString()
                msg.historyMsg = isHistoryMsg
                msg.msgId = message.msgID
                mImListenerList.toList().forEach {
                    it.onReceiveNewCustomMsg(msg, position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(QimClient::class.java.simpleName, "解析自定义消息出错：${e.message}")
        }
    }

    /**
     * Same branch choice and field mapping as dispatchCustomMsg, with no listener calls and no
     * try/catch, so a parse error reaches the caller. Both branches return a bean.
     */
    fun parseCustomMessage(newMsg: V2TIMMessage, isHistoryMsg: Boolean): CommonCustomMsgBase? {
        val content = AppUtils.getContent(newMsg)
        val body = AppUtils.getJsonValue(content, "body")
        return if (!body.isNullOrEmpty()) {
            // 新版IM
            val newImBean = GsonFactory.getSingletonGson().fromJson<CommonNewCustomImMsgBean<Any>>(
                content,
                object : TypeToken<CommonNewCustomImMsgBean<Any>>() {}.type
            )
            // Same conversion as in the dispatch path: body goes back to JSON text, and a null
            // body yields "".
            val msgContent = if (newImBean.body != null) GsonFactory.getSingletonGson().toJson(newImBean.body) else null
            val msg = CommonCustomMsgBase()
            msg.senderUid = newMsg.sender ?: ""
            msg.senderName = newMsg.nickName ?: ""
            msg.senderAvatar = newMsg.faceUrl ?: ""
            msg.msgElemType = newMsg.elemType
            msg.msgGroupID = newMsg.groupID ?: ""
            msg.msgTimestamp = newMsg.timestamp
            msg.msgCustomContent = newMsg.cloudCustomData ?: ""
            msg.msgType = newImBean.type ?: ""
            msg.msgContent = msgContent ?: ""
            msg.historyMsg = isHistoryMsg
            msg.msgId = newMsg.msgID
            msg
        } else {
            // 旧版IM
            val oldImBean = GsonFactory.getSingletonGson().fromJson<CommonOldCustomImMsgBean<Any>>(
                content,
                object : TypeToken<CommonOldCustomImMsgBean<Any>>() {}.type
            )
            val msgContent = oldImBean.data ?: ""
            val msg = CommonCustomMsgBase()
            msg.senderUid = newMsg.sender ?: ""
            msg.senderName = newMsg.nickName ?: ""
            msg.senderAvatar = newMsg.faceUrl ?: ""
            msg.msgElemType = newMsg.elemType
            msg.msgGroupID = newMsg.groupID ?: ""
            msg.msgTimestamp = newMsg.timestamp
            msg.msgCustomContent = newMsg.cloudCustomData ?: ""
            // The old-format type again comes from businessID inside data, falling back to "".
            msg.msgType = AppUtils.getJsonValue(msgContent.toString(), "businessID") ?: ""
            msg.msgContent = msgContent.toString()
            msg.historyMsg = isHistoryMsg
            msg.msgId = newMsg.msgID
            msg
        }
    }
}
