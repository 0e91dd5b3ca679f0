/*
 * Receives IM messages for a voice chat room and turns them into chat-list entries, view
 * callbacks, dialogs, toasts and EventBus events. onUserEnterRoom stores the room id, IM group id
 * and room view, then registers this listener with QimClient; custom messages whose type carries
 * the room prefix are handled only when their group matches the stored one, while call-invitation
 * and reward messages are handled from any group. parseCustomMessage decodes each room message
 * type from JSON with Gson and drops empty or malformed content. The room view is nullable: while
 * no page is attached, list additions, effects and dialogs are skipped, and own seat and mute
 * changes go out as EventBus events instead. The listener is unregistered when the user is asked
 * to leave, when the room closes or when the ViewModel is cleared; onUserExitRoom only detaches
 * the view.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.bean.ChatRoomMsgPartyBoxBean
import com.daltavia.module_chatroom.event.ChatRoomSelfMicChangeEvent
import com.daltavia.module_chatroom.event.ChatRoomSelfMuteChangeEvent
import com.daltavia.module_chatroom.event.ChatRoomUpdateBgEvent
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeAdminBean
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeMicBean
import com.daltavia.module_chatroom.message.bean.ChatMsgClearCounterBean
import com.daltavia.module_chatroom.message.bean.ChatMsgCloseRoomBean
import com.daltavia.module_chatroom.message.bean.ChatMsgCommonTipBean
import com.daltavia.module_chatroom.message.bean.ChatMsgCommonTipMsgBean
import com.daltavia.module_chatroom.message.bean.ChatMsgEnterRoomBean
import com.daltavia.module_chatroom.message.bean.ChatMsgExitRoomBean
import com.daltavia.module_chatroom.message.bean.ChatMsgFollowBean
import com.daltavia.module_chatroom.message.bean.ChatMsgGiftBean
import com.daltavia.module_chatroom.message.bean.ChatMsgModifyRoomBean
import com.daltavia.module_chatroom.message.bean.ChatMsgMuteUserBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRefreshCounterBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRefreshMicSeatBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRichTextBean
import com.daltavia.module_chatroom.message.bean.ChatMsgTextBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgCustomBean
import com.daltavia.module_chatroom.micview.interf.IChatRoomView
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.bean.GlobalRewardsMsgBean
import com.daltavia.pins_appconfig.utils.IMMessageUtil
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.bean.GlobalAvCallMsgBean
import com.daltavia.pins_imbase.QimClient
import com.daltavia.pins_imbase.bean.CommonCustomMsgBase
import com.daltavia.pins_imbase.bean.CommonNormalMsgBase
import com.daltavia.pins_imbase.listener.IMResponseListener
import com.daltavia.pins_rtc.bean.ChatRoomMusicPlayBean
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import kotlinx.coroutines.launch

//chat room viewmodel
//专门的IM消息监听类，与聊天室的业务区分
class GlobalChatRoomMessageViewModel : BaseViewModel(), IMResponseListener {


    /**
     * Room page that receives UI updates; null while no page is attached, in which case list
     * additions, effects and dialogs are skipped and own seat and mute changes fall back to
     * EventBus events.
     */
    private var iChatRoomView: IChatRoomView? = null
    /**
     * Server room id compared against the roomId field of close, counter and music messages; it
     * stays 0 until onUserEnterRoom sets it.
     */
    private var mRoomId: Long = 0L

    /**
     * Custom types starting with this prefix count as room business messages and go to
     * parseCustomMessage, whose cases spell out the full type strings with the same prefix.
     */
    private val imMsgPrefix = "VoiceRoom:Biz:"
    /**
     * IM group of the current room; room messages from any other group are dropped, and normal
     * text messages are compared against it too.
     */
    private var mCurrImGroupId = ""
    /**
     * Seat index the current user occupies, or -1 when not seated; set when a mic-change message
     * seats the user and reset after the user leaves that seat.
     */
    private var mSelfSeatNum = -1

    /**
     * Observers receive every decoded room-info modification before the optType branches run,
     * including types those branches only log.
     */
    val modifyResult by lazy { MutableResult<ChatMsgModifyRoomBean>() }

    /**
     * Called by QimClient for each custom message; messageIndex -1 means append at the bottom, and
     * any other value is passed on as an insert position, which only the gift branch uses.
     */
    override fun onReceiveNewCustomMsg(customMsg: CommonCustomMsgBase, messageIndex: Int) {
        printLog(
            "onReceiveNewCustomMsg: ===》${customMsg.senderUid} " +
                    "senderName = ${customMsg.senderName}  senderAvatar = ${customMsg.senderAvatar}" +
                    "   msgTimestamp = ${customMsg.msgTimestamp} "
        )


        if (customMsg.msgType.startsWith(imMsgPrefix)) {
            // The group check applies only to prefixed types; the av_call and COMMON_HTML branches
            // below act on messages from any group.
            if (mCurrImGroupId != customMsg.msgGroupID) {
                return
            }
            printLog(
                "onReceiveNewCustomMsg: ===》msgType = ${customMsg.msgType}  " +
                        "msgContent = ${customMsg.msgContent} "
            )
            parseCustomMessage(customMsg, messageIndex)
        } else {
            printLog(
                "onReceiveNewCustomMsg: 非语聊房消息 ===》msgType = ${customMsg.msgType}  " +
                        "msgContent = ${customMsg.msgContent} "
            )


            when (customMsg.msgType) {
                //收到音视频邀请后，关闭语聊房
                "av_call" -> {
                    // Empty content becomes null without parsing and a JSON error is swallowed
                    // into null, so an unreadable invitation is ignored rather than closing the
                    // room; every branch in this file repeats this parse pattern.
                    val avCallMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                        ?.let {
                            try {
                                GsonFactory.getSingletonGson().fromJson<GlobalAvCallMsgBean?>(
                                    it,
                                    object : TypeToken<GlobalAvCallMsgBean>() {}.type
                                )
                            } catch (e: Exception) {
                                null
                            }
                        }
                    avCallMsg?.let {
                        // Any decodable call invitation closes the current room by posting a close
                        // event for mRoomId; no field of the invitation itself is read.
                        EventBusUtils.postEvent(ChatRoomCloseEvent(mRoomId, true, 0))
                    }
                }

                //全服大礼物
                "COMMON_HTML" -> {
                    val rewardsMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                        ?.let {
                            try {
                                GsonFactory.getSingletonGson().fromJson<GlobalRewardsMsgBean?>(
                                    it,
                                    object : TypeToken<GlobalRewardsMsgBean>() {}.type
                                )
                            } catch (e: Exception) {
                                null
                            }
                        }

                    // The reward entry goes into the chat list of whichever room page is attached;
                    // with no page attached it is dropped.
                    if (rewardsMsg != null) {
                        addNewMsgToChatList(
                            ChatRoomMsgBean(
                                ChatRoomMsgEnum.REWARDS_MSG,
                                rewardsMsg
                            )
                        )
                    }
                }

            }

        }
    }

    /**
     * handler the ChatRoom Message
     * */
    private fun parseCustomMessage(customMsg: CommonCustomMsgBase, messageIndex: Int) {
        // Each branch decodes msgContent into its own bean and does nothing when the content is
        // empty or fails to parse; types not listed here fall through silently.
        when (customMsg.msgType) {

            //用户进入房间信息、座驾显示
            "VoiceRoom:Biz:EnterRoom" -> {
                //进入房间
                val enterRoomMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgEnterRoomBean?>(
                                it,
                                object : TypeToken<ChatMsgEnterRoomBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (enterRoomMsg != null) {
                    //加入到列表
                    addNewMsgToChatList(
                        ChatRoomMsgBean(
                            ChatRoomMsgEnum.ENTER_ROOM_MSG, enterRoomMsg
                        )
                    )

                    //更新座驾显示
                    val mounts = if (AppAccountHelper.isUserSelf(enterRoomMsg.userId)) {
                        enterRoomMsg.rideShowUrl
                    } else {
                        enterRoomMsg.rideOtherShowUrl
                    }
                    if (!mounts.isNullOrEmpty()) {
                        iChatRoomView?.showEnterEffects(mounts)
                    }
                }
            }

            //礼物消息
            "VoiceRoom:Biz:Gift" -> {
                val giftMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgGiftBean?>(
                                it,
                                object : TypeToken<ChatMsgGiftBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (giftMsg != null) {
                    // The gift entry is appended when messageIndex is -1 and inserted at
                    // messageIndex otherwise, carrying the message's history flag and id.
                    dispenseCustomMsg(
                        customMsg, giftMsg, ChatRoomMsgEnum.GIFT_SEND_MSG,
                        messageIndex
                    )
                    //全屏礼物
                    if (giftMsg.giftNum > 0L && !customMsg.isHistoryMsg) {
                        for (index in 1..giftMsg.giftNum) {
                            iChatRoomView?.onGiftSend(giftMsg)
                        }
                    }
                }
            }

            //退出房间
            "VoiceRoom:Biz:ExitRoom" -> {
                val exitRoomMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgExitRoomBean?>(
                                it,
                                object : TypeToken<ChatMsgExitRoomBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                // showExitRoomDialog acts only on a kick of the current user with exitType 1; for
                // every other exit the call does nothing.
                if (exitRoomMsg != null) {
                    //显示对话框
                    showExitRoomDialog(exitRoomMsg)
                }
                // Only the user asked to leave stops hearing the room.
                if (exitRoomMsg != null && AppAccountHelper.isUserSelf(exitRoomMsg.userId)) onRoomClose("ExitRoom")
            }

            //房间关闭
            "VoiceRoom:Biz:CloseRoom" -> {
                val roomCloseMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgCloseRoomBean?>(
                                it,
                                object : TypeToken<ChatMsgCloseRoomBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                // For any decodable close message in this group, the group history is cleared and
                // the listener unregistered even when its roomId differs from mRoomId; only the
                // close event depends on the id match.
                if (roomCloseMsg != null) {
                    //当前正在该房间里
                    if (roomCloseMsg.roomId == mRoomId) {
                        // The second argument is false here, while the call-invitation branch
                        // passes true for the same event type.
                        EventBusUtils.postEvent(ChatRoomCloseEvent(roomCloseMsg.roomId, false, 0))
                        // With no page attached the room is minimised, so it is left through the
                        // shared room view model, passing a lambda that shows the closed-room
                        // toast.
                        if (iChatRoomView == null) GlobalChatRoomViewModel.mChatRoomViewModel.exitMinimisedRoom { ToastUtil.showToast("房间已关闭") }
                    }
                    //清除房间消息为空
                    IMMessageUtil.clearGroupHistoryMessage(mCurrImGroupId, null)
                    //注销IM监听
                    onRoomClose("CloseRoom")
                }
            }

            //麦上用户信息改变
            "VoiceRoom:Biz:ChangeMicInfo" -> {
                val changeMicMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgChangeMicBean?>(
                                it,
                                object : TypeToken<ChatMsgChangeMicBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (changeMicMsg != null) {
                    // The current user's own seat and mute state is updated first, then the same
                    // two beans go to the view for the seat display.
                    handleSelfSeatChange(
                        changeMicMsg.voiceRoomMicInfo,
                        changeMicMsg.voiceRoomMicUserInfoVo
                    )
                    //分发更新麦位信息
                    iChatRoomView?.onMicUserChange(
                        changeMicMsg.voiceRoomMicInfo,
                        changeMicMsg.voiceRoomMicUserInfoVo
                    )

                }
            }

            //玩法消息
            "VoiceRoom:Biz:PartyBox" -> {
                val partyBox = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatRoomMsgPartyBoxBean?>(
                                it,
                                object : TypeToken<ChatRoomMsgPartyBoxBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (partyBox != null) {
                    // The party box is shown only when a page is attached.
                    iChatRoomView?.showPartyBox(partyBox)
                }
            }

            //禁言消息
            "VoiceRoom:Biz:MuteUser" -> {
                val muteMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgMuteUserBean?>(
                                it,
                                object : TypeToken<ChatMsgMuteUserBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (muteMsg != null) {
                    // The mute dialog needs the page's FragmentManager, so with no page or no
                    // manager the message is dropped; showMuteUserDialog further limits it to the
                    // muted user.
                    iChatRoomView?.let {
                        it.roomFragmentManager?.let { mgr -> showMuteUserDialog(mgr, muteMsg) }
                    }
                }
            }

            //关注房主消息
            "VoiceRoom:Biz:FollowRoom" -> {
                val followMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgFollowBean?>(
                                it,
                                object : TypeToken<ChatMsgFollowBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (followMsg != null) {
                    // The follow entry is only appended, never inserted at messageIndex.
                    addNewMsgToChatList(
                        ChatRoomMsgBean(
                            ChatRoomMsgEnum.FOLLOW_MSG, followMsg
                        )
                    )
                }
            }

            //麦位计时器数值更新
            "VoiceRoom:Biz:RefreshMicUserCounter" -> {
                val micCounterMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgRefreshCounterBean?>(
                                it,
                                object : TypeToken<ChatMsgRefreshCounterBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (micCounterMsg != null) {
                    // Counter values for another room are ignored; each user id in the map gets
                    // its value pushed to the view in a separate call.
                    if (micCounterMsg.roomId == mRoomId) {
                        micCounterMsg.micUserCounterMap.forEach { (userId, counterVal) ->
                            iChatRoomView?.updateUserCounterValue(userId, counterVal)
                        }
                    }
                }
            }

            //清空用户计时器数值
            "VoiceRoom:Biz:ClearCounter" -> {
                val clearMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgClearCounterBean?>(
                                it,
                                object : TypeToken<ChatMsgClearCounterBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (clearMsg != null) {
                    // Clearing is applied as a counter value of 0 for the target user only.
                    iChatRoomView?.updateUserCounterValue(clearMsg.targetUserId, 0L)
                }
            }

            //修改房间信息
            "VoiceRoom:Biz:ModifyRoomInfo" -> {
                val modifyRoomMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgModifyRoomBean?>(
                                it,
                                object : TypeToken<ChatMsgModifyRoomBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }

                if (modifyRoomMsg != null) {
                    //分发修改结果
                    modifyResult.postValue(modifyRoomMsg)

                    //用于聊天室room内房间信息更新
                    when (modifyRoomMsg.optType) {
                        // optType selects the in-room update: 106 notice, 105 cover, 107 chat
                        // switch, 108 and 110 counter switch, 117 background; notice, cover and
                        // background updates are skipped when their field is null.
                        106 -> {
                            //房间公告更新
                            modifyRoomMsg.voiceRoomInfo.roomNotice?.let {
                                iChatRoomView?.onRoomNoticeUpdate(it)
                            }
                        }
                        105 -> {
                            //房间封面更新
                            modifyRoomMsg.voiceRoomInfo.roomCover?.let {
                                iChatRoomView?.onRoomCoverUpdate(it)
                            }
                        }
                        107 -> {
                            //聊天开关关闭时清空消息
                            if (modifyRoomMsg.voiceRoomInfo.chatSwitch == 0) {
                                // A chatSwitch of 0 clears the page's messages before the
                                // modification entry is appended, so the entry announcing the
                                // change survives the reset.
                                iChatRoomView?.resetChatMsg()
                            }
                            addNewMsgToChatList(
                                ChatRoomMsgBean(
                                    ChatRoomMsgEnum.MODIFY_ROOM_MSG, modifyRoomMsg
                                )
                            )
                        }
                        // Both types append the modification entry and then set the counter
                        // switch, where only counterSwitch 1 counts as on.
                        108, 110 -> {
                            //用于更新房间的信息显示
                            addNewMsgToChatList(
                                ChatRoomMsgBean(
                                    ChatRoomMsgEnum.MODIFY_ROOM_MSG, modifyRoomMsg
                                )
                            )
                            //修改计时器开关
                            iChatRoomView?.updateSeatCounterSwitch(modifyRoomMsg.voiceRoomInfo.counterSwitch == 1)
                        }
                        117 -> {
                            // The background goes over EventBus instead of the view, so
                            // subscribers receive it even with no page attached.
                            modifyRoomMsg.voiceRoomInfo.roomBg?.let {
                                //房间背景更新
                                EventBusUtils.postEvent(ChatRoomUpdateBgEvent(roomBg = it))
                            }
                        }
                        else -> {
                            // Unknown types are only logged; modifyResult has already received
                            // them above.
                            LogUtil.w(
                                getTAG(),
                                "未知的修改房间信息类型: ${modifyRoomMsg.optType}"
                            )
                        }
                    }
                }
            }

            //修改管理员信息
            "VoiceRoom:Biz:SetAdmin" -> {
                val changeAdminMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgChangeAdminBean?>(
                                it,
                                object : TypeToken<ChatMsgChangeAdminBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }

                if (changeAdminMsg != null) {
                    //通知管理员变更
                    iChatRoomView?.onAdminChange(changeAdminMsg)


                    if (changeAdminMsg.content.isNullOrEmpty()) {
                        return
                    }
                    //用于聊天室room内房间信息更新
                    addNewMsgToChatList(
                        ChatRoomMsgBean(
                            ChatRoomMsgEnum.CHANGE_ADMIN_MSG, changeAdminMsg
                        )
                    )
                }
            }

            //通用提示消息 tipType = 2 且在房间内时弹窗，否则文字弹出
            "VoiceRoom:Biz:CommonTip" -> {
                val commonTipMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgCommonTipBean?>(
                                it,
                                object : TypeToken<ChatMsgCommonTipBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (commonTipMsg != null) {
                    // The dialog needs both tipType 2 and an attached page; otherwise the content
                    // is toasted, including tipType 2 with no page, while an attached page lacking
                    // a FragmentManager shows nothing.
                    if (commonTipMsg.tipType == 2 && iChatRoomView != null) {//弹窗提示
                        iChatRoomView?.let {
                            it.roomFragmentManager?.let { mgr ->
                                showCommonTipsDialog(
                                    mgr,
                                    commonTipMsg.title,
                                    commonTipMsg.content
                                )
                            }
                        }
                    } else {//文字提示
                        ToastUtil.showToast(commonTipMsg.content)
                    }
                }
            }

            //通用消息提示 区分不同人显示不同消息
            "VoiceRoom:Biz:CommonTipV2" -> {
                val commonTipMsg = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgCommonTipMsgBean?>(
                                it,
                                object : TypeToken<ChatMsgCommonTipMsgBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (commonTipMsg != null) {
                    //是否是发送者
                    val isSender = AppAccountHelper.isUserSelf(commonTipMsg.senderUserId)
                    // The sender sees senderTip with senderTipJumpMap and everyone else otherTip
                    // with otherTipJumpMap; an empty chosen tip adds no entry.
                    val tips =
                        if (isSender) commonTipMsg.senderTip else commonTipMsg.otherTip
                    if (!tips.isNullOrEmpty()) {
                        //如果文字内容为空则不显示
                        val richText = ChatRoomMsgBean(
                            ChatRoomMsgEnum.RICH_TEXT_MSG,
                            ChatMsgRichTextBean(
                                commonTipMsg.msgType,
                                tips,
                                if (isSender) commonTipMsg.senderTipJumpMap else commonTipMsg.otherTipJumpMap
                            )
                        )
                        addNewMsgToChatList(richText)
                    }


                }
            }

            //麦位信息列表更新
            "VoiceRoom:Biz:RefreshMicInfoList" -> {
                val micInfoList = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatMsgRefreshMicSeatBean?>(
                                it,
                                object : TypeToken<ChatMsgRefreshMicSeatBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (micInfoList != null) {
                    // An empty seat list is ignored, so the view's seats are never refreshed with
                    // nothing.
                    if (micInfoList.micInfoList.isNotEmpty()) {
                        if (ConfigValue.isOpenLog) LogUtil.d(getTAG(), "刷新麦位信息入口 1")
                        iChatRoomView?.refreshMicSeatUserInfo(micInfoList.micInfoList)
                    }
                }
            }
            "VoiceRoom:Biz:RefreshPlayMusic" -> {
                val playMusic = customMsg.msgContent.takeUnless { it.isEmpty() }
                    ?.let {
                        try {
                            GsonFactory.getSingletonGson().fromJson<ChatRoomMusicPlayBean?>(
                                it,
                                object : TypeToken<ChatRoomMusicPlayBean>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                if (playMusic != null) {
                    //自己在当前房间，才进行操作
                    if (playMusic.roomId == mRoomId) {
                        // Music actions for the current room go to the player singleton rather
                        // than the view, so they are applied even while no page is attached.
                        MusicPlayerHelper.getInstance()
                            .receiveMusicActionFromServer(playMusic.musicInfoVo)
                    }
                }
            }
        }
    }

    /**
     * 自己被要求退出房间时，退出房间
     * */
    private fun showExitRoomDialog(bean: ChatMsgExitRoomBean) {
        // Only a kick of the current user with exitType 1 leaves the room: through the page when
        // attached, otherwise through the shared room view model with a lambda that shows the
        // kicked-out notice.
        if (AppAccountHelper.isUserSelf(bean.userId) && bean.exitType == 1) {
            iChatRoomView?.exitRoom(false, true)
            if (iChatRoomView == null) GlobalChatRoomViewModel.mChatRoomViewModel.exitMinimisedRoom { showKickedOutDialog("你已被踢出房间", "最小化") }

            viewModelScope.launch {
            }
        }
    }

    /**
     * Must run before messages are handled, since group matching and room id checks rely on these
     * fields; calling it again for another room overwrites all three before registering under the
     * same key.
     */
    fun onUserEnterRoom(mRoomId: Long, imGroupId: String, chatRoomView: IChatRoomView) {
        this.mRoomId = mRoomId
        mCurrImGroupId = imGroupId
        this.iChatRoomView = chatRoomView
        QimClient.register("语聊房", this)
    }

    /**
     * Detaches the page only; the listener stays registered and the room state is kept, so later
     * messages take the no-page paths such as EventBus events and minimised-room exits.
     */
    fun onUserExitRoom() {
        iChatRoomView = null
    }

    /** Detaches [chatRoomView] only if it is still the attached one (a newer room page may have replaced it). */
    fun onUserExitRoom(chatRoomView: IChatRoomView) {
        // Identity comparison, so a stale page detaching cannot clear a newer page that registered
        // afterwards.
        if (iChatRoomView === chatRoomView) onUserExitRoom()
    }

    private fun onRoomClose(msg: String) {
        // Uses the same key as onUserEnterRoom; room id, group id and view are left as they were.
        QimClient.unregister("语聊房", this)
    }

    /**
     * Plain messages count only when they belong to the current group, and only element type 1
     * produces a chat entry.
     */
    override fun onReceiveNewNormalMsg(normalMsg: CommonNormalMsgBase, messageIndex: Int) {

        //判断与当前房间相关的消息才进行逻辑处理
        if (mCurrImGroupId == normalMsg.msgGroupID) {
            when (normalMsg.msgElemType) {
                //只接受文字消息
                1 -> {
                    // The custom payload supplies role, levels, at-list and title; when it is
                    // missing or malformed each of these falls back to 0 or null while the text
                    // itself still shows.
                    val customMsg = normalMsg.msgCustomContent.takeUnless { it.isEmpty() }
                        ?.let {
                            try {
                                GsonFactory.getSingletonGson()
                                    .fromJson<ChatRoomMsgCustomBean?>(
                                        it,
                                        object : TypeToken<ChatRoomMsgCustomBean>() {}.type
                                    )
                            } catch (e: Exception) {
                                null
                            }
                        }
                    // A sender uid that is not numeric becomes user id 0.
                    val textBean = ChatRoomMsgBean(
                        ChatRoomMsgEnum.TEXT_MSG,
                        ChatMsgTextBean(
                            userId = normalMsg.senderUid.toLongOrNull() ?: 0L,
                            avatarUrl = normalMsg.senderAvatar,
                            name = normalMsg.senderName,
                            identity = customMsg?.customData?.voiceRoomRole
                                ?: 0,
                            wealthLevel = customMsg?.customData?.levelWealth
                                ?: 0,
                            charmLevel = customMsg?.customData?.levelCharm
                                ?: 0,
                            content = normalMsg.textContent,
                            atUserList = customMsg?.customData?.atUserList,
                            atSpecialMap = packageAtSpecialColorInfo(customMsg?.customData?.atUserList),
                            senderTitle = customMsg?.customData?.senderTitle
                        ),
                        isHistoryMsg = normalMsg.isHistoryMsg,
                        msgId = normalMsg.msgId
                    )
                    // -1 appends the text at the bottom; any other index inserts it at that
                    // position, which keeps loaded history in order.
                    if (messageIndex == -1) {
                        addNewMsgToChatList(textBean)
                    } else {
                        addNewMessageToPosition(textBean, messageIndex)
                    }

                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here keeps QimClient from holding this listener after the ViewModel is
        // gone.
        onRoomClose("onCleared")
    }

    /**
     * Wraps a decoded payload with the message's history flag and id; -1 appends and any other
     * index inserts at that position.
     */
    private fun dispenseCustomMsg(
        customMsg: CommonCustomMsgBase,
        giftMsg: Any,
        giftMsgEnum: ChatRoomMsgEnum,
        messageIndex: Int
    ) {
        //最新消息加到底部
        if (messageIndex == -1) {
            addNewMsgToChatList(
                ChatRoomMsgBean(
                    giftMsgEnum,
                    giftMsg,
                    isHistoryMsg = customMsg.isHistoryMsg,
                    msgId = customMsg.msgId
                )
            )
        } else {
            addNewMessageToPosition(
                ChatRoomMsgBean(
                    giftMsgEnum, giftMsg,
                    isHistoryMsg = customMsg.isHistoryMsg,
                    msgId = customMsg.msgId
                ), messageIndex
            )
        }
    }

    //处理自己麦位的上下麦变化
    private fun handleSelfSeatChange(
        chatRoomMicInfoBean: ChatRoomMicInfoBean,
        chatRoomMicUserInfoBean: ChatRoomMicUserInfoBean
    ) {
        // A userId above 0 means someone took a seat; only the current user's own seating is
        // handled, recording the seat and treating micStatus 1 as mic closed and any other value
        // as open.
        if (chatRoomMicInfoBean.userId > 0L) {//说明是上麦操作
            if (AppAccountHelper.isUserSelf(chatRoomMicInfoBean.userId)) {//自已上麦
                mSelfSeatNum = chatRoomMicInfoBean.position
                val isSelfMicOpen = chatRoomMicInfoBean.micStatus != 1
                updateSelfSeatChange(mSelfSeatNum, true, isSelfMicOpen)
                //上麦静音状态变化
                handleSeatMuteStatusChange(
                    chatRoomMicInfoBean.position, true,
                    isSelfMicOpen
                )
            }
        } else {
            // A userId of 0 or below means the seat was vacated; it counts only when the position
            // equals mSelfSeatNum, e.g. seated on 3, a vacate for 3 sends both updates for seat 3
            // and then resets to -1.
            if (chatRoomMicInfoBean.position == mSelfSeatNum) {//自己下麦
                updateSelfSeatChange(mSelfSeatNum, false, false)
                //下麦静音状态变化
                handleSeatMuteStatusChange(
                    chatRoomMicInfoBean.position, false,
                    false
                )
                // The reset comes last because handleSeatMuteStatusChange compares the seat with
                // mSelfSeatNum; resetting first would skip the mute update.
                mSelfSeatNum = -1
            }
        }
    }

    //麦位静音开关状态变化
    private fun handleSeatMuteStatusChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean) {
        // Acts only for the user's own seat; the fallback event, with isMuted as the inverse of
        // isSelfMicOpen, is posted when the view call yields null, which includes having no page
        // attached.
        if (mSelfSeatNum == seat) {
            iChatRoomView?.onSelfSeatMuteStatusChange(seat, isOnSeat, isSelfMicOpen, false)
                ?: EventBusUtils.postEvent(
                    ChatRoomSelfMuteChangeEvent(
                        serverRoomId = mRoomId, isMuted = !isSelfMicOpen
                    )
                )
        }
    }

    private fun updateSelfSeatChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean) {
        // Same fallback rule: when the view call yields null, including with no page attached, the
        // seat change is posted as an event for mRoomId.
        iChatRoomView?.onSelfSeatChange(seat, isOnSeat, isSelfMicOpen)
            ?: EventBusUtils.postEvent(
                ChatRoomSelfMicChangeEvent(
                    serverRoomId = mRoomId, isOnSeat = isOnSeat, isSelfMicOpen = isSelfMicOpen
                )
            )
    }

    //通用提示弹窗
    private fun showCommonTipsDialog(
        fManager: FragmentManager,
        title: String?,
        tips: String?
    ) {
        // The dialog has a single confirm button with an empty cancel text, and a null tip is
        // shown as empty content.
        CommonTipsDialog.newInstance(
            CommonTipsDialogConfig(
                title = title,
                content = tips.orEmpty(),
                cancelText = "",
                confirmText = "我知道了"
            ), tag = "通用提示弹窗"
        )
            .show(fManager, "CommonTipsDialog")
    }

    //在房间内被禁言
    private fun showMuteUserDialog(
        fManager: FragmentManager,
        muteMsg: ChatMsgMuteUserBean
    ) {
        // Only the muted user sees the dialog; other users get nothing for this message.
        if (AppAccountHelper.isUserSelf(muteMsg.userId)) {
            //禁言用户是自己
            CommonTipsDialog.newInstance(
                CommonTipsDialogConfig(
                    title = muteMsg.title,
                    content = muteMsg.content,
                    cancelText = "",
                    confirmText = "我知道了",
                ), tag = "禁言用户消息"
            )
                .show(fManager, "MuteUserTipDialog")
        }
    }

    private fun addNewMsgToChatList(msgBean: ChatRoomMsgBean) {
        // Does nothing when no page is attached, so entries arriving while minimised are not kept.
        iChatRoomView?.addNewMessage(msgBean)
    }

    private fun addNewMessageToPosition(msgBean: ChatRoomMsgBean, msgIndex: Int) {
        // Like addNewMsgToChatList, dropped when no page is attached; the index is passed through
        // unchecked.
        iChatRoomView?.addNewMessageToPosition(msgBean, msgIndex)
    }

    private fun printLog(
        msg: String
    ) {
    }

    private fun packageAtSpecialColorInfo(atUserList: MutableList<AtUserInfoBean>?): Map<String, String>? {
        if (atUserList.isNullOrEmpty()) {
            return null
        }
        val userName = AppAccountHelper.getUserName()
        val specialColorMap = mutableMapOf<String, String>()
        atUserList.forEach {
            // Uses contains rather than equality, so with a current user named Ann an entry for
            // Anna also gets the first colour; every other entry gets the second.
            if (it.userName.contains(userName)) {
                specialColorMap["@" + it.userName] = "#FFFFD54A"
            } else {
                specialColorMap["@" + it.userName] = "#FFFF91B7"
            }
        }
        return specialColorMap
    }
}
