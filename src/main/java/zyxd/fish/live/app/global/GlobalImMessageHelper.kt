/*
 * Handles incoming IM messages. Each message is logged in full first. For custom-element messages,
 * the content is parsed as a CommonNewCustomImMsgBean, its body is turned back into JSON, and the
 * message is dispatched on its type string. Blank content stops after logging, other element types
 * are only logged, and parse errors are caught and logged, so they do not propagate out of
 * onReceiveNewMessage.
 */
package zyxd.fish.live.app.global

import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.pins_common.interf.IChatMessageListener

class GlobalImMessageHelper : IChatMessageListener {

    private val TAG = GlobalImMessageHelper::class.java.simpleName

    /**
     * One Gson instance is created on first use and reused for both the envelope parse and the
     * body parse.
     */
    private val gson by lazy { Gson() }

    override fun onReceiveNewMessage(
        userId: String?,
        userName: String?,
        userAvatar: String?,
        msgId: String?,
        msgGroupId: String?,
        msgTimestamp: Long,
        msgElemType: Int,
        msgContent: String,
        msgExtra: String
    ) {
        printLog(userId, userName, userAvatar, msgId, msgGroupId, msgTimestamp,  msgElemType, msgContent, msgExtra)
        // The check comes after printLog, so blank messages still show up in the log.
        if (msgContent.isBlank()) return
        // Only V2TIM_ELEM_TYPE_CUSTOM is handled; text and other element types end here.
        when(msgElemType){
            // custom message element type
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> dispenseCustomMsg(userId, userName, userAvatar, msgId, msgGroupId, msgContent, msgExtra)
        }
    }

    /**
     * 自定義消息分發
     */
    private fun dispenseCustomMsg(userId: String?, userName: String?, userAvatar: String?, msgId: String?, msgGroupId: String?, msgContent: String?, msgExtra: String?) {
        try {
            // The body is typed as Any, so Gson fills it with generic maps and lists. toJson then
            // turns it back into a string, so handleNewMsg can parse it again into the concrete
            // class its type needs.
            val respMsg: CommonNewCustomImMsgBean<Any> = gson.fromJson(msgContent,
                object: TypeToken<CommonNewCustomImMsgBean<Any>>() {}.type
            )
            handleNewMsg(userId,userName,userAvatar,msgId,msgGroupId,respMsg.type,gson.toJson(respMsg.body),msgExtra)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(TAG, "解析自定义消息出错：" + e.message)
        }
    }

    private fun handleNewMsg(userId: String?, userName: String?, userAvatar: String?, msgId: String?, msgGroupId: String?, msgType: String?, msgBody: String?, msgExtra: String?) {
        // Only "BARRAGE_NOTICE_V2" is matched; a null type or any other string falls through to
        // the warning.
        when(msgType){
            "BARRAGE_NOTICE_V2" -> {
                val barrageBody = gson.fromJson(msgBody, GlobalFloatScreenInfoBean::class.java)
            }
            else -> LogUtil.w(TAG, "IM消息：未定义的消息类型：$msgType  msgBody = $msgBody")
        }
    }

    /**
     * 日志打印
     */
    private fun printLog(
        userId: String?,
        userName: String?,
        userAvatar: String?,
        msgId: String?,
        msgGroupId: String?,
        msgTimestamp: Long,
        msgElemType: Int,
        msgContent: String?,
        msgExtra: String?
    ) {
        LogUtil.d(TAG, "-------------------------接受到IM消息---------------------------")
        LogUtil.d(TAG, "----------------------------打印开始---------------------------")
        LogUtil.d(TAG, "userId =  ${userId}  userName =  ${userName}  userAvatar =  ${userAvatar} ")
        LogUtil.d(TAG, "msgID = ${msgId}  msgGroupID = $msgGroupId" + " msgTimestamp = ${msgTimestamp}")
        LogUtil.w(TAG, "msgElemType =  ${msgElemType}")
        // Content and extra go through formatDataFromJson so that JSON payloads are printed in
        // readable form.
        LogUtil.w(TAG, "msgContent =  ${LogUtil.formatDataFromJson(msgContent)}")
        LogUtil.w(TAG, "msgExtra =  ${LogUtil.formatDataFromJson(msgExtra)}")
        LogUtil.d(TAG, "----------------------------打印结束---------------------------")
        LogUtil.d(TAG, " ")
    }
}
