/*
 * Dispatches each incoming IM message, as delivered to the advanced message listener that init
 * registers, by its sender id and by substrings of its content. The dispatch can post an event-bus
 * event, open a dialog, show a float message or store call state. onRecvNewMessageData is the
 * entry point: every non-null message goes to the external listener and the quick-match check,
 * group messages then go only to receiverOnLiveMsg, and the rest pass through a chain of content
 * checks where some branches return early and stop every later handler. Several handlers share a
 * processed marker kept in cloudCustomData through isReadMsg and markMsgRead, so a marked message
 * is not acted on twice. recycleRes undoes init, and a pending transfer notice waits in
 * wxTransAccountMsg until checkWxTransfer shows it.
 */
package com.tencent.imsdk.v2

import android.app.Activity
import android.text.TextUtils
import com.callenia.baselibrary.bean.CommonImTriggerAppInfo
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.bean.NotifyInfoBase
import com.callenia.baselibrary.bean.RewardInfo
import com.callenia.baselibrary.bean.TaskRedPacket
import com.callenia.baselibrary.bean.TaskRedPacketBody
import com.callenia.baselibrary.bean.UserUpRemindMsg
import com.callenia.baselibrary.event.Baseevent
import com.callenia.baselibrary.event.ChatQuicklyGiftReachEvent
import com.callenia.baselibrary.event.EventOldGlobalRedBag
import com.callenia.baselibrary.event.EventReciprocal
import com.callenia.baselibrary.event.EventUploadHello
import com.callenia.baselibrary.event.EventVideoInfo
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tencent.imsdk.conversation.ConversationInitHelper
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.SystemMessageHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.module_fate.event.RefreshUserAllAuthStatusEvent
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_imbase.QimClient
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.dialog.UserUpRemindDialog
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.manager.ConversationFraHelper
import zyxd.fish.live.manager.RemindFriends
import zyxd.fish.live.ui.activity.HomePagePresenter
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.JsonUtils

/**
 * 描述: 系统新消息的解析辅助类；部分消息需要关联至首页
 */
object SystemNewMsgHelper {
    private val tag = "SystemNewMsgHelper_"
    private var isInit = AtomicBoolean(false)
    /**
     * Substrings that stop onRecvNewMessageData just before its final float display; the test is a
     * plain contains, so a match anywhere in the text counts, and the handlers earlier in the
     * chain still see the message.
     */
    private val forbidContentList = mutableListOf<String>().apply {
        add("user_typing_status")
        add("gbsxt")
        add("dksxt")
        add("gameGifType")
        add("InsufficientBalance")
        add("answerHeart")
        add("TASK_C2C")
    }


    /**
     * Kept after init so that removeAdvancedMsgListener receives the same instance that was added;
     * recycleRes sets it back to null.
     */
    private var newMsgListener: V2TIMAdvancedMsgListener? = null
    private val gson: Gson by lazy { Gson() }

    /**
     * One shared instance is reused for every post from receiverCallInfoMsg, and its msg and info
     * are overwritten on each match, so a subscriber that keeps the object sees later values.
     */
    private val eventCallInfo: EventVideoInfo = EventVideoInfo("",null)
    private val receiverCallList = mutableListOf<String>()

    /**
     * Holds the last transfer notice that could not be shown because the app was in the background
     * or the home page was finished; a newer notice replaces an older one, and localCustomInt 2
     * marks it as shown.
     */
    private var wxTransAccountMsg: V2TIMMessage? = null

    /**
     * Substrings checked in this order by receiverCallInfoMsg; the entry with the escaped quote
     * matches the raw JSON text businessID":"GIFT.
     */
    init {
        receiverCallList.add("answerHeart")
        receiverCallList.add("chatGift")
        receiverCallList.add("businessID\":\"GIFT")
        receiverCallList.add("gbsxt")
        receiverCallList.add("dksxt")
        receiverCallList.add("spbrl")
        receiverCallList.add("voiceYes")
        receiverCallList.add("voiceNo")
        receiverCallList.add("gameGifType")
        receiverCallList.add("InsufficientBalance")
    }


    /**
     * Order matters here: the external listener and the quick-match check run before the group and
     * empty-sender returns, so group messages and messages without a sender still reach them.
     */
    internal fun onRecvNewMessageData(msg: V2TIMMessage?) {
        if (msg == null) {
            return
        }
        val userId = msg.userID

        //获取数据内容
        val content = AppUtils.getContent(msg)

        if (ConfigValue.isOpenLog) {
            LogUtil.d(
                tag,
                "系统消息接收解析啊 新消息：发送方2 $userId 内容 ： $content"
            )
        }

        // 外部读取消息接口
        val imMsgListener = GlobalAppConfigManager.appConfig.imNewMsgListener
        if (imMsgListener != null) {
            imMsgListener.onReceiveNewMessage(
                msg.sender,
                msg.nickName,
                msg.faceUrl,
                msg.msgID,
                msg.groupID,
                msg.timestamp,
                msg.elemType,
                content,
                msg.cloudCustomData
            )
        }
        //快匹聊天过程，视频来电
        receiveQuickMatchVideo(msg, content)

        // Group messages skip all sender-based handling below, including the red bag, call and
        // conversation updates.
        if (!(msg.groupID.isNullOrEmpty())) {
            //接收到直播间消息 群ID模式下处理
            receiverOnLiveMsg(msg, content, msg.groupID)
            return
        }
        if (TextUtils.isEmpty(userId)) {
            return
        }

        if (!TextUtils.isEmpty(content)) {
            if (content.contains("招呼审核")) {
                EventBus.getDefault().post(EventUploadHello(true))
            }
            //判断有没有来电信息
            receiverCallInfoMsg(msg, content)

            //微信转账
            receiverWxTransfer(msg, content)

            //全服通知红包
            if (parseGlobalRedBag(msg, userId, content)) {
                // A global red bag notice that was just handled or was already marked ends
                // dispatch, so the call, conversation and float display steps never see it.
                return
            }
        }
        //用户领取到任务红包
        receiverUserRedPacketMsg(msg, userId, content)

        //获取到用户升级的数据
        getUserLevUpMsg(userId, content)

        //直播间弹幕消息
        if (TextUtils.equals(userId, "notify_service") && !TextUtils.isEmpty(content)) {
            // A barrage notice older than 10 seconds returns here, which also skips
            // receiverCallInfo, the conversation update and the rest of the chain for that
            // message.
            if (isOutTime(msg.timestamp)) {
                return
            }
            try {
                // The content is read as a generic bean, and its body is serialized back to JSON
                // so the V2 variant can be parsed into a concrete type. A parse failure is only
                // printed, and dispatch goes on.
                val bean = gson.fromJson<Any>(
                    content,
                    object : TypeToken<CommonNewCustomImMsgBean<Any>>() {}.type
                ) as CommonNewCustomImMsgBean<Any>
                val subJson = gson.toJson(bean.body)
                when (bean.type) {
                    "BARRAGE_NOTICE" -> receiveFloatScreen(msg, content, userId)
                    "BARRAGE_NOTICE_V2" -> {
                        val globalBean = gson.fromJson(
                            subJson,
                            GlobalFloatScreenInfoBean::class.java
                        )
                        FloatScreenFullPlayHelper.receiveGlobalFloatScreen(globalBean)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        //来电消息
        receiverCallInfo(msg)
        //更新会话信息
        updateConversationInfo(userId)

        // Runs for every message with a user id, whatever its content; receiveRedPkgTask does its
        // own substring checks.
        receiveRedPkgTask(content)
        //服务端 配置触发
        if (!TextUtils.isEmpty(content) && content.contains("EVENT_TRIGGER_APP")) {
            // App触发事件 Type
            val model: CommonNewCustomImMsgBean<CommonImTriggerAppInfo>? = if (content.isNotEmpty()) {
                // A parse failure yields a null model, and then no trigger event is posted.
                try {
                    val type: Type = object : TypeToken<CommonNewCustomImMsgBean<CommonImTriggerAppInfo>>() {}.type
                    GsonFactory.getSingletonGson().fromJson(content, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            model?.let {
                receiverAppUpdateMsg(model.body?.eventTrigger, content)
            }
            // Returns whether or not parsing succeeded, so EVENT_TRIGGER_APP messages never reach
            // the forbid filter or the float display.
            return
        }

        //互动特效提醒
        if (!TextUtils.isEmpty(content) && content.contains("INTERACT_EFFECT_NOTIFY")) {
            EventBus.getDefault().post(EventReciprocal())
            return
        }


        //用户账号状态发生变化
        if (!TextUtils.isEmpty(content) && (content.contains("AUTH_STATE_CHANGE")
                    || content.contains("真人认证审核"))
        ) {
            // Reruns home initialisation with a presenter built from null; there is no return, so
            // the message still goes on to the filter and the display.
            val homePagePresenter = HomePagePresenter(null)
            HomeInitHelper(homePagePresenter).init()
        }
        if (!TextUtils.isEmpty(content)) {
            for (item in forbidContentList) {
                if (content.contains(item)) {
                    //根据标签过滤消息；用户正在输入；不处理
                    return
                }
            }
        }

        // After the filters, a message whose sender equals the current user's id is not displayed.
        if (TextUtils.equals(userId, AppUtils.getUserIdStr())) {
            //自己发送的系统消息，不予处理
            return
        }
        receiverOnLiveMsg(msg, content, userId)

    }


    /**
     * The final display step; it also handles group messages passed straight from
     * onRecvNewMessageData.
     */
    private fun receiverOnLiveMsg(msg: V2TIMMessage?, content: String, userId: String) {
        if (msg == null) {
            return
        }
        //过滤时间
        val time = if (msg.timestamp.toString().length > 10) {
            msg.timestamp / 1000
        } else {
            msg.timestamp
        }
        val currentTime = System.currentTimeMillis() / 1000

        val outTime = 10
        if (currentTime - time > outTime) {
            //过滤时间过期
            return
        }
        if (!(msg.groupID.isNullOrEmpty())) {
            //群消息
            HomePageData.getPage()?.floatMessageHelper?.show(msg, false, 1)
            return
        }
        if (TextUtils.equals("nights_service", userId)) {
            //服务通知单独解析
            SystemMessageHelper.receiver(msg)
            return
        } else if (TextUtils.equals("notify_tips", userId)) {
            //解析好友委托的消息提醒
            RemindFriends.parseMsg(content, msg)
            return
        } else if (TextUtils.equals("system_secretary", userId)) {//系统秘书消息
            // Style 3 is used when the offline push title contains "微信"; a missing or empty title,
            // or any other title, gives style 2.
            val value = msg.offlinePushInfo?.title?.takeIf { it.isNoEmpty() }?.let {
                if (it.contains("微信")) 3 else null
            } ?: 2
            HomePageData.getPage()?.floatMessageHelper?.show(msg, false, value)
            return
        }
        // Any other sender is shown with style 1 only when AppUtils.toLong turns its id into a
        // non-zero value.
        if (AppUtils.toLong(userId) != 0L) {
            HomePageData.getPage()?.floatMessageHelper?.show(msg, false, 1)
        }
    }

    /**
     * 添加监听
     */
    fun init() {
        // Repeat calls do nothing until recycleRes clears the flag.
        if (isInit.get()) {
            return
        }
        isInit.set(true)
        if (newMsgListener == null) {
            newMsgListener = object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage?) {
                    onRecvNewMessageData(msg)
                }
            }
        }
        // 先进行Client 端的初始化
        QimClient.initImClient()
        // Removing before adding keeps the same listener instance from being registered twice.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMsgListener)
    }


    /**
     * 来电解析
     */
    private fun receiverCallInfo(message: V2TIMMessage) {
        // 必须要有 customInfo 才解析
        val msgCustomData = AppUtils.getMsgCustomData(message)
        // Only messages with custom data can carry call info.
        if (TextUtils.isEmpty(msgCustomData)) {
            return
        }
        //过滤超过30秒内的消息
        val timestamp = message.timestamp
        val time = System.currentTimeMillis()
        // The current time is taken in seconds when the timestamp has exactly 10 digits, and in
        // milliseconds otherwise; the message is dropped once the difference reaches 30 in that
        // unit.
        val currentTime =
            if (timestamp.toString().length == 10) (time / 1000) else time
        if (currentTime - timestamp >= 30) {
            return
        }

        // These two exact values only toggle the video-close flag; as plain strings they then fail
        // JSON parsing, and the exception is caught below.
        if ("gbsxt" == msgCustomData) {
            Constants.isCloseVideo = true
        }
        if ("dksxt" == msgCustomData) {
            Constants.isCloseVideo = false
        }
        if (TextUtils.isEmpty(msgCustomData)) {
            return
        }
        try {
            // The expected shape is a JSON object with inviteID and a data string. That string
            // holds call_type and cmd, or a further data string that holds cmd. When the nested
            // data is missing, JSONObject of an empty string throws and is caught.
            val msgJson = JSONObject(msgCustomData)
            val inviteId = msgJson.optString("inviteID")
            if (TextUtils.isEmpty(inviteId)) {
                return
            }
            // 如果解析出错就不管了
            val dataStr = msgJson.optString("data")
            if (TextUtils.isEmpty(dataStr)) {
                return
            }
            val dataJson = JSONObject(dataStr)
            //---来电解析----
            val callType = dataJson.optInt("call_type")
            var cmd = dataJson.optString("cmd")
            if (TextUtils.isEmpty(cmd)) {
                val dataInfo = dataJson.optString("data")
                cmd = JSONObject(dataInfo).optString("cmd")
            }
            if ("videoCall" == cmd) {
                // The invite id is stored only while none is held, so the first pending videoCall
                // invite is kept and later ones are ignored.
                if (TextUtils.isEmpty(CallAgent.mInvitedIdFromMsg)) {
                    CallAgent.mInvitedIdFromMsg = inviteId
                    CallAgent.callType = callType
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 是否超时
     */
    private fun isOutTime(longTime: Long): Boolean {
        // Uses the same seconds normalisation and 10-second limit as receiverOnLiveMsg; returns
        // true when the message is older than that.
        val time = if (longTime.toString().length > 10) {
            longTime / 1000
        } else {
            longTime
        }
        val currentTime = System.currentTimeMillis() / 1000
        val outTime = 10
        if (currentTime - time > outTime) {
            //过滤时间过期
            return true
        }
        return false
    }

    /**
     *  处理直播间弹幕消息
     */
    private fun receiveFloatScreen(msg: V2TIMMessage?, content: String, userId: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Called for the BARRAGE_NOTICE type; nothing happens when the float screen helper is
        // null, as when the home page is not available.
        if (content.contains("BARRAGE_NOTICE")) {
            val floatScreenHelper = HomePageData.getFloatScreenHelper()
            if (msg != null && floatScreenHelper != null) {
                floatScreenHelper.receive(msg)
            }
        }
    }

    private fun receiveRedPkgTask(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Both substrings are required. A parse failure is silently ignored, and only the listed
        // body types reload the banner, each through a new ConversationFraHelper.
        if (content.contains("TaskRedPacket") && content.contains("businessID")) {
            var bean: TaskRedPacketBody? = null
            try {
                val taskRedPacket = Gson().fromJson(content, TaskRedPacket::class.java)
                bean = taskRedPacket.body
            } catch (e: Exception) {
            }
            if (bean == null) {
                return
            }
            when (bean.type) {

                3001 -> {
                    ConversationFraHelper().loadBanner()
                }
                3003 -> {
                    ConversationFraHelper().loadBanner()
                }
                3005 -> {
                    ConversationFraHelper().loadBanner()
                }
                3007 -> {
                    ConversationFraHelper().loadBanner()
                }
                3013 -> {
                    ConversationFraHelper().loadBanner()
                }
                3035 -> {
                    ConversationFraHelper().loadBanner()
                }
            }

        }
    }

    /**
     * 更新会话信息
     */
    private fun updateConversationInfo(userId: String) {
        // Ids that AppUtils.toLong turns into 0 are skipped; an update is requested only when no
        // cached conversation info exists for the id.
        val lUserId = AppUtils.toLong(userId)
        if (lUserId == 0L) {
            return
        }
        if (ConversationInitHelper.getConversationInfo(lUserId) == null) {
            val userIdList = mutableListOf<String>()
            userIdList.add(userId)
            ConversationInitHelper.update(userIdList)
        }
    }


    /**
     * 回收资源
     */
    fun recycleRes() {
        // Unregisters the listener and clears the init flag, so a later init builds and registers
        // a new listener.
        if (newMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMsgListener)
            newMsgListener = null
        }
        isInit.set(false)
    }

    /**
     * Acts only on LEVEL_UP content from notify_service. The dialog is skipped when there is no
     * top activity or a video dialog is showing, and a null body throws at the !! and is caught.
     */
    fun getUserLevUpMsg(userId: String, content: String) {
        if (TextUtils.equals(userId, "notify_service")
            && !TextUtils.isEmpty(content)
            && content.contains("LEVEL_UP")
        ) {
            try {
                val userLevModel = JsonUtils.fromJson<UserUpRemindMsg>(content, UserUpRemindMsg::class.java)
                val activity: Activity? = ActivityUtils.getTopActivity()
                if (activity != null && !CallAgent.isVideoDialog) {
                    val dialog = UserUpRemindDialog()
                    dialog.showUserRemindDialog(activity, userLevModel.body!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun receiverAppUpdateMsg(updateEvent: String?, content: String?) {
        // Only these two trigger values post events; any other value is ignored.
        if (updateEvent == "EVENT_TRIGGER_1") {
            val event = ChatQuicklyGiftReachEvent(updateEvent)
            EventBus.getDefault().post(event)
        } else if (updateEvent == "REFRESH_USER_ALL_AUTH_STATUS") {
            //刷新用户所有认证信息的状态
            EventBus.getDefault().post(RefreshUserAllAuthStatusEvent())
        }
    }

    /**
     * 用户领取到任务红包消息
     */
    private fun receiverUserRedPacketMsg(msg: V2TIMMessage, userId: String, content: String?) {
        // The model is posted before the message is marked read, so each nights_service red packet
        // message is posted once; if parsing throws, the message stays unmarked.
        if (TextUtils.equals(userId, "nights_service")
            && !TextUtils.isEmpty(content) && content!!.contains("TaskRedPacket")
        ) {
            try {
                if (!isReadMsg(msg)) {
                    val model = JsonUtils.fromJson<TaskRedPacket>(content, TaskRedPacket::class.java)
                    //事件透传
                    EventBus.getDefault().post(model)
                    markMsgRead(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 手动检测下微信转账信息
     */
    fun checkWxTransfer() {
        // A stored notice with localCustomInt 2 was already shown; any other stored notice goes
        // back through receiverWxTransfer, which checks the read marker and whether the app is in
        // front again.
        val msg = wxTransAccountMsg
        if (msg != null && msg.localCustomInt != 2) {
            val content: String = AppUtils.getContent(msg)
            receiverWxTransfer(msg, content)
        }
    }

    /**
     * This path never calls markMsgRead; the shown state lives only in localCustomInt on the
     * stored message.
     */
    private fun receiverWxTransfer(msg: V2TIMMessage?, content: String?) {
        if (msg == null) {
            return
        }
        if (!TextUtils.isEmpty(content) && content != null) {
            if (!content.contains("BANNER_NOTICE")) {
                return
            }
            if (isReadMsg(msg)) {
                return
            }
            if (PageManager.isAppFront()) {
                // 延迟3秒处理
                ZyBaseAgent.HANDLER.postDelayed({
                    val page = HomePageData.getPage()
                    //首页未销毁时直接展示，否则暂存消息
                    if (!AppUtils.isPageFinish(page)) {
                        // This marks the message held in wxTransAccountMsg, which is not always
                        // msg, and then shows msg with style 4.
                        wxTransAccountMsg?.let {
                            it.localCustomInt = 2
                        }
                        page?.floatMessageHelper?.show(msg, false, 4)
                    } else {
                        wxTransAccountMsg = msg
                    }
                }, 3000)
            } else {
                wxTransAccountMsg = msg
            }
        }
    }


    private fun receiverCallInfoMsg(msg: V2TIMMessage?, content: String) {
        if (msg == null) {
            return
        }
        if (TextUtils.isEmpty(content)) {
            return
        }
        for (item in receiverCallList) {
            // The case-insensitive test also covers the exact one. The loop breaks on the first
            // match, so each message gives at most one post.
            if (content.contains(item) || content.contains(item, true)) {
                eventCallInfo.msg = msg
                eventCallInfo.info = content
                EventBus.getDefault().post(eventCallInfo)
                break
            }
        }
    }

    /**
     * 标记一下消息已经处理过
     */
    private fun markMsgRead(msg: V2TIMMessage?) {
        // Writes only when cloudCustomData is empty, so existing cloud data is never overwritten;
        // a message that arrives with any cloud data already counts as read in isReadMsg.
        msg?.let {
            if (!TextUtils.isEmpty(it.cloudCustomData)) {
                return
            }
            // "1" is the processed marker. modifyMsg is called so the marker is kept with the
            // message, not only on this object.
            it.cloudCustomData = "1"
            IMSendMsgHelper().modifyMsg(it)
        }
    }

    /**
     * A null message counts as unread, and any non-empty cloudCustomData counts as read.
     */
    private fun isReadMsg(msg: V2TIMMessage?): Boolean {
        if (msg == null) {
            return false
        }
        return !TextUtils.isEmpty(msg.cloudCustomData)
    }


    /**
     * 全服通知红包
     */
    private fun parseGlobalRedBag(msg: V2TIMMessage?, userId: String, content: String): Boolean {
        if (TextUtils.equals(userId, "notify_service")
            && !TextUtils.isEmpty(content)
        ) {
            // The message is marked before parsing, so a parse failure still counts as handled,
            // and every GLOBAL_POPUP_WINDOW_V2 notice from notify_service returns true whatever
            // the parse outcome.
            if (content.contains("GLOBAL_POPUP_WINDOW_V2")) {
                //当前消息已经处理
                if (isReadMsg(msg)) {
                    return true
                }
                //标记消息已处理
                markMsgRead(msg)
                var businessID: String? = null
                try {
                    val base = Gson().fromJson<NotifyInfoBase>(
                        content,
                        NotifyInfoBase::class.java
                    )
                    businessID = base.businessID
                    if (!TextUtils.isEmpty(businessID)) {
                        // When businessID is present, IMAgent.setRead is called for
                        // notify_service, and the body is read as RewardInfo for the posted event.
                        if (base != null) {
                            IMAgent.setRead("notify_service",1)
                            EventBus.getDefault()
                                .post(EventOldGlobalRedBag(
                                    Gson().fromJson(base.body.toString(), RewardInfo::class.java)
                                ))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }
        }
        return false
    }

    private fun receiveQuickMatchVideo(msg: V2TIMMessage, content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        // The message is marked read before the age check, so a stale quick-match push is marked
        // and never posted later. The timestamp is compared with the current time in seconds, and
        // only messages under 60 seconds old are posted.
        if (content.contains("QUICK_MATCH_PUSH")) {
            if (isReadMsg(msg)) {
                return
            }
            markMsgRead(msg)
            val time = msg.timestamp
            val currentTime = System.currentTimeMillis() / 1000
            if (currentTime - time < 60) {
                //60秒内的消息才处理
                EventBus.getDefault().post(Baseevent(content))
                return
            } else {
                return
            }
        } else {
            return
        }
    }

}
