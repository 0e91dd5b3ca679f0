/*
 * Drives the chat room screen: entering the room, the banner list and the bottom menu bar.
 * requestEnterRoom shows a loading status, then publishes the room details on success, or an error
 * status, a toast and a tracked failure reason on error. requestRoomMenus builds the base bottom
 * menu, and updateBottomMicMenu later inserts or removes a microphone entry in that published list
 * as the user goes on or off a seat. The base menu should therefore be published before that call.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomBasicConfigBean
import com.daltavia.module_chatroom.bean.ChatRoomBottomMenuBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_rtc.trtc.TRTCEngine
import com.daltavia.widget.statusview.PageStatusEnum

class ChatRoomViewModel : BaseViewModel() {

    private val mRepository by lazy { ChatRoomRepository() }

    //进入房间的参数
    val mLiveData4RoomDetails: MutableResult<ChatRoomEnterDetailsBean> = MutableResult()

    private val micManageViewModel by lazy {
        ChatRoomMicManageViewModel()
    }

    val mLiveData4RoomBasicConfig = MutableResult<ChatRoomBasicConfigBean>()

    fun requestBannerList(roomId: Long) {
        viewModelScope.launchOnHttp({
            mRepository.requestBannerList(roomId)
        }, onSuccess = {
            mLiveData4BannerList.value = it
        }, onError = { code, error ->
        })
    }

    fun requestEnterRoom(roomId: Long, roomType: Int, entranceType: Int) {
        mLiveData4PageStatus.postValue(PageStatusEnum.LOADING)
        viewModelScope.launchOnHttp({
            mRepository.requestEnterRoom(roomId, entranceType)
        }, onSuccess = {
            mLiveData4RoomDetails.value = it
        }, onError = { code, error ->
            mLiveData4PageStatus.postValue(PageStatusEnum.NETWORK_REQUEST_ERROR)
            mLiveData4ToastEvent.value = error ?: mApplication.getString(R.string.request_fail)
            trackEnterRoomFailedEvent(code)
        })
    }

    //房间的菜单数据
    val mLiveData4RoomMenus: MutableResult<List<ChatRoomBottomMenuBean>> = MutableResult()

    fun requestRoomMenus(moduleId: Long, ketType: Int) {
        viewModelScope.launchOnHttp({
            mRepository.requestRoomMenus(moduleId)
        }, onSuccess = {
            initRoomMenu(it)
        }, onError = { code, error ->
        })
    }

    /**
     * Returns exactly two entries in order, gift then menu. A null config still builds both, with
     * an empty corner-mark URL on the gift entry.
     */
    private fun initRoomMenu(bean: ChatRoomBasicConfigBean?) {
        val menusList = ArrayList<ChatRoomBottomMenuBean>()
        menusList.add(
            ChatRoomBottomMenuBean(
                "menu_gift",
                R.mipmap.chatroom_menu_gift_ic,
                "chatroom_menu_gift.svga",
                bean?.giftPanelCornerMarkURL ?: "",
                0
            )
        )
        menusList.add(
            ChatRoomBottomMenuBean("menu_menu", R.mipmap.chatroom_menu_menu_ic, "", "", 0)
        )
        mLiveData4RoomMenus.value = menusList
    }

    val mLiveData4BannerList = MutableResult<Any>()

    fun onSelfSeatMuteStatusChange(isMute: Boolean) {
    }

    fun updateBottomMicMenuByUpDownState(upDownState: Int) {
    }

    /**
     * Works on a copy of the published menu, so the list observers already hold is not changed in
     * place, and then republishes it. The local microphone is enabled whenever isMuted is false,
     * whatever the seat state. The shared microphone entry's icon is set before the list changes:
     * on a seat, muted shows the turn-on icon and unmuted shows the turn-off icon; off a seat it
     * shows turn-on.
     */
    fun updateBottomMicMenu(isMuted: Boolean, isUp: Boolean) {
        val menuList = ArrayList<ChatRoomBottomMenuBean>()
        menuList.addAll(mLiveData4RoomMenus.value ?: ArrayList())
        val menuMicrophone =
            menuList.filter { it.menuType == "menu_microphone" }.firstOrNull()
        //按静音状态切换本地麦克风
        TRTCEngine.instance.updateMicSwitch(!isMuted)
        menuMicrophoneBean.menuRes = if (isUp) {
            if (isMuted) {
                R.mipmap.chatroom_menu_mic_turn_on_ic
            } else {
                R.mipmap.chatroom_menu_mic_turn_off_ic
            }
        } else {
            R.mipmap.chatroom_menu_mic_turn_on_ic
        }
        if (!isUp) {
            //下麦
            if (menuMicrophone != null) {
                // Removes the first entry, which is where this method inserts the microphone entry
                // when the user goes on a seat.
                menuList.removeAt(0)
                mLiveData4RoomMenus.value = menuList
                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "当前的上下麦的状态 下麦移除")
                }
            }
        } else {
            if (menuMicrophone == null) {
                if (ConfigValue.isOpenLog) {
                    LogUtil.d(TAG, "当前的上下麦的状态 上麦添加")
                }
                menuList.add(0, menuMicrophoneBean)
            }
            mLiveData4RoomMenus.value = menuList
        }
    }

    /**
     * One instance is reused for every insertion, so icon changes made in updateBottomMicMenu
     * carry over between calls.
     */
    private val menuMicrophoneBean by lazy {
        ChatRoomBottomMenuBean(
            "menu_microphone", R.mipmap.chatroom_menu_mic_turn_on_ic, "", "", 0
        )
    }

    private fun trackEnterRoomFailedEvent(code: Int) {
        // Maps server error codes to the tracked reason text; any code other than 1, 13 and 1004
        // is tracked as the catch-all reason.
        val failReason = when (code) {
            1 -> "房间已关播"
            13 -> "你已被踢出"
            1004 -> "网络异常"
            else -> "其他"
        }
        ChatRoomTrackUtils.trackEnterRoomFailedEvent(failReason)
    }

}
