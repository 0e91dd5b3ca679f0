package com.daltavia.pins_chatroom.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.ChatRoomCheckInfo
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomCheckReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_rtc.trtc.TRTCEngine
import com.tencent.imsdk.v2.V2TIMManager
import com.therouter.TheRouter

/**
 * The voice room the user is in, shared app-wide: every instance reads and writes the same room,
 * and [mChatRoomViewModel] is the one instance the room pages use.
 */
class GlobalChatRoomViewModel : BaseViewModel() {

    companion object {
        val mChatRoomViewModel: GlobalChatRoomViewModel by lazy { GlobalChatRoomViewModel() }

        private var roomDetails: ChatRoomEnterDetailsBean? = null
    }

    private val repository by lazy { ChatRoomPinsRepository() }

    /** The room the user is in; null when in none. */
    var mRoomDetails: ChatRoomEnterDetailsBean?
        get() = roomDetails
        set(value) {
            roomDetails = value
        }

    fun isInTheRoom(): Boolean = mRoomDetails != null

    fun resetRoomInfo() {
        mRoomDetails = null
    }

    /** Asks whether the room can be entered; the answer, or null when it can't (the reason is toasted). */
    fun requestPreCheckRoomInfo(roomId: Long, callBack: (ChatRoomCheckInfo?) -> Unit) {
        viewModelScope.launchOnHttp({
            repository.requestPreCheckRoomInfo(ChatRoomCheckReq(AppAccountHelper.userId, roomId))
        }, onSuccess = { callBack(it) }, onError = { _, msg ->
            ToastUtil.showToast(msg)
            callBack(null)
        })
    }

    /** Leaves the current room: the server is told, the voice and the room's IM group are left. */
    fun handleExitRoom(isPersonal: Boolean, closeType: Int = 0) {
        val room = mRoomDetails ?: return
        resetRoomInfo()
        TRTCEngine.instance.exitRoom()
        if (room.groupId.isNotEmpty()) V2TIMManager.getInstance().quitGroup(room.groupId, null)
        viewModelScope.launchOnHttp({
            repository.requestExitRoom(ChatRoomExitRoomReq(AppAccountHelper.userId, room.roomId, closeType))
        })
    }

    /**
     * Put out of the room while no room page is attached (the room minimised): leaves it as the room
     * service's exitChatRoom does (float gone, room state cleared, mic events no longer followed),
     * then [tell]s the user.
     */
    fun exitMinimisedRoom(tell: GlobalChatRoomViewModel.() -> Unit) {
        TheRouter.get(IChatRoomService::class.java)?.exitChatRoom()
        tell()
    }

    /** Tells the user he was put out of the room. */
    fun showKickedOutDialog(message: String?, source: String) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity == null || !ActivityUtils.isSafeActivity(activity)) {
            ToastUtil.showToast(message)
            return
        }
        CommonTipsDialog.newInstance(
            CommonTipsDialogConfig("提示", message ?: "你已被踢出房间", "", "我知道了", showLeft = false),
            "踢出房间消息"
        ).show(activity.supportFragmentManager, "KickedOutDialog")
    }

    fun muteAllRemoteAudio(mute: Boolean) = TRTCEngine.instance.muteAllRemoteAudio(mute)
}
