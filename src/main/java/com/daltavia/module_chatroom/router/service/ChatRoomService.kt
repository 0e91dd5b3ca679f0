/*
 * Decides whether a user enters an existing room, gets the create dialog or goes to an application
 * web page, and keeps a draggable float window on ordinary pages while the user is still in a
 * minimised room. Room presence comes from a lazily built GlobalChatRoomViewModel, read through
 * checkRoomStatus. Page resumes call handleChatRoomMinimizeView, and handleRoomMinimize does the
 * same for the top activity after a delay. Tapping the float window reopens the room through
 * launchChatRoomActivity, while exitChatRoom ends the room, the mic subscription and every float
 * window.
 */
package com.daltavia.module_chatroom.router.service

import android.app.Activity
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.hjq.window.EasyWindow
import com.hjq.window.EasyWindowManager
import com.hjq.window.draggable.MovingWindowDraggableRule
import com.therouter.TheRouter
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.event.ChatRoomSelfMicChangeEvent
import com.daltavia.module_chatroom.event.ChatRoomSelfMuteChangeEvent
import com.daltavia.module_chatroom.event.ChatRoomShowUserCardEvent
import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.dialog.ChatRoomCreateRoomDialog
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_rtc.trtc.TRTCEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRoomService : IChatRoomService {

    /**
     * The seated user's own mic and mute changes that come while no room page is attached (the
     * room minimised): they switch the call SDK's mic as the room page does. Each page's resume
     * passes through [handleChatRoomMinimizeView], which keeps this subscribed for as long as the
     * user is in a room; a new service is built on every look-up, so the subscriber is this one.
     */
    companion object {
        /**
         * Registers the companion object itself, so one subscription is shared by every
         * ChatRoomService instance; the isRegistered checks make repeated calls with the same
         * value harmless, since EventBus rejects registering one subscriber twice.
         */
        private fun followSelfMic(inRoom: Boolean) {
            val bus = EventBus.getDefault()
            if (inRoom && !bus.isRegistered(this)) bus.register(this)
            if (!inRoom && bus.isRegistered(this)) bus.unregister(this)
        }

        /**
         * The mic opens only when the user is on a seat and has the mic switched on; leaving the
         * seat closes it even if the switch stays on.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSelfMicChange(event: ChatRoomSelfMicChangeEvent) = TRTCEngine.instance.updateMicSwitch(event.isOnSeat && event.isSelfMicOpen)

        /**
         * Muting closes the mic and unmuting reopens it, without looking at the seat state.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSelfMuteChange(event: ChatRoomSelfMuteChangeEvent) = TRTCEngine.instance.updateMicSwitch(!event.isMuted)
    }

    private val TAG = "ChatRoomService"

    //储存了状态的当前房间信息
    private val globalRoomViewModel by lazy {
        GlobalChatRoomViewModel()
    }

    //检查创番是否可创建
    override fun checkRoomCreate(activity: FragmentActivity) {
        // Scoped to the given activity, so repeated checks from one page reuse one
        // ChatRoomPinsViewModel; a null result shows nothing.
        val pinsViewModel = ViewModelProvider(activity).get(ChatRoomPinsViewModel::class.java)
        pinsViewModel.checkRoomCreate {
            it?.apply {
                handleCheckRoomCreateResult(this, activity)
            }
        }
    }

    //处理检测创番是否可创建结果
    private fun handleCheckRoomCreateResult(data: ChatRoomCheckCreateBean, activity: FragmentActivity) {
        //已存在房间
        if (data.roomId > 0) {
            // A positive roomId means the user already has a room, so creation is skipped and
            // entering it is offered.
            showEnterRoomDialog(activity, data.roomId, data.roomType)
        } else {
            // The create dialog needs all three checks and a joined family; any other case, for
            // example real name and phone verified but real person not, opens the application web
            // page.
            if (data.realNameAuth && data.phoneAuth && data.realPersonAuth) {
                if (data.hasJoinFamily) {
                    ChatRoomCreateRoomDialog.newInstance("创建房间").show(activity.supportFragmentManager,
                        "ChatRoomCreateRoomDialog"
                    )
                } else {
                    jumpApplyToCreateRoomWeb(activity, data.createApplyH5Url)
                }
            } else {
                jumpApplyToCreateRoomWeb(activity, data.createApplyH5Url)
            }
        }
    }

    //显示进入房间弹窗
    private fun showEnterRoomDialog(activity: FragmentActivity, roomId: Long, roomType: Int) {
        val config = CommonTipsDialogConfig(
            null,
            "检测到您已开播，是否进入房间？",
            "取消",
            "进入房间",
            false,
            0,
            true,
            true
        )

        // When the dialog reports true, the room is opened as a personal room with the
        // other-source value.
        CommonTipsDialog.newInstance(config, "踢出房间消息") {
            if (it) {
                //拿到roomId跳转
                ChatRoomPinsRouter.launchChatRoomActivity(
                    activity,
                    roomId,
                    ChatRoomType.CHAT_ROOM_PERSONAL.type,
                    ChatRoomType.ChatRoomOpenSource.SOURCE_OTHER
                )
            }
        }.show(activity.supportFragmentManager, "ExitRoomDialog")
    }


    //跳转申请协议WEB
    private fun jumpApplyToCreateRoomWeb(context: FragmentActivity, url: String?) {
        // With no IAppService registered nothing opens; a null url is passed on as an empty
        // string.
        val mAppService: IAppService? = TheRouter.get<IAppService>(IAppService::class.java)
        mAppService?.startMyWebPageActivity(context, url.orEmpty(), "申请聊天室协议")
    }

    /**
     * 处理聊天室进入前台
     *
     * activity 目标页面
     * source 进入来源
     *
     */
    override fun handleChatRoomMinimizeView(activity: Activity, source: String) {
        // Runs before the page filter so the subscription follows room state on excluded pages
        // too: resuming ChatRoomActivity while in a room subscribes but shows no float window.
        followSelfMic(checkRoomStatus())
        //检测是否展示该页面
        if (checkShowAct(activity)) {
            //检测是否有聊天室在最小化状态
            if (checkRoomStatus()) {
                //展示到该Activity
                showRoomFloatView(activity, source)
            }
        }
    }

    /**
     * 延迟500毫秒调用 用以查找顶层的Activity
     */
    override fun handleRoomMinimize() {
        // Waits 500 ms off the main thread so the page that comes to the front after minimising is
        // the one found, then moves the window work to the main thread.
        GlobalScope.launch {
            delay(500)
            ActivityUtils.getTopActivity()?.also {
                if (ActivityUtils.isSafeActivity(it)) {
                    withContext(Dispatchers.Main) {
                        handleChatRoomMinimizeView(it, ChatRoomType.ChatRoomOpenSource.SOURCE_OTHER)
                    }
                }
            }
        }
    }


    //退出聊天室
    override fun exitChatRoom() {
        // Whether the room is personal is read before exiting; with no room details the comparison
        // is false.
        globalRoomViewModel.handleExitRoom(globalRoomViewModel.mRoomDetails?.roomType == ChatRoomType.CHAT_ROOM_PERSONAL.type)
        // Stops mic and mute events from switching the call SDK once the room is left; every
        // EasyWindow is then cancelled, not only this module's float window.
        followSelfMic(false)
        //清除全部弹窗
        EasyWindowManager.cancelAllWindow()
    }

    //是否最小化房间状态
    override fun isMinimizeRoom(): Boolean {
        return checkRoomStatus()
    }

    //检测当前Activity是否展示该页面 规则是过滤不需要展示的页面
    private fun checkShowAct(activity: Activity): Boolean {
        // Matches by substring of the simple class name, so any page whose name contains one of
        // these, such as one ending in ChatRoomActivity, also gets no float window.
        val className = activity.javaClass.simpleName
        if (className.contains("SplashActivity")
            || className.contains("LoginPageNew")
            || className.contains("AnswerActivity")
            || className.contains("FamilyChatActivity")
            || className.contains("ChatRoomActivity")
            || className.contains("MyWebPage")
            || className.contains("RechargeCenterActivity")
        ) {
            return false
        }
        return true
    }

    //检测当前是否有房间展示在最小化状态
    private fun checkRoomStatus(): Boolean {
        return globalRoomViewModel.isInTheRoom()
    }

    //显示在最小化状态的聊天室View
    private fun showRoomFloatView(activity: Activity, source: String) {
        // The tag is the page's full class name, so each page class holds at most one float window
        // and resuming the same page adds no second one.
        val tag: String = activity.javaClass.getName()
        if (!EasyWindowManager.existWindowShowingByTag(tag)) {
            val easyWindow = EasyWindow.with(activity)
                .setContentView(R.layout.chatroom_window_float_room_view)
                .setWindowAnim(android.R.style.Animation_Translucent)
                // 将窗口对齐到屏幕右下角
                .setWindowLocationPercent(
                    Gravity.END or Gravity.BOTTOM,
                    0f, 0.2f
                )
                // 设置窗口规则
                .setWindowDraggableRule(MovingWindowDraggableRule())
                .setWindowTag(tag)
            // Room details are read at tap time, so the window opens whichever room is current
            // then; with no details the tap does nothing.
            easyWindow.contentView.setOnClickListener { globalRoomViewModel.mRoomDetails?.let { launchChatRoomActivity(it.roomId, it.roomType, source) } }
            easyWindow.show()
        }
    }

    override fun showChatRoomUserInfoDialog(userId: Long, source: String) {
        // Only posts the event; the card is shown by whichever subscriber handles
        // ChatRoomShowUserCardEvent.
        EventBusUtils.postEvent(ChatRoomShowUserCardEvent(userId, source))
    }

    override fun launchChatRoomActivity(roomId: Long, roomType: Int, source: String) {
        // Navigation happens only when the top activity is a FragmentActivity that passes
        // isSafeActivity; otherwise the call does nothing.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            if (ActivityUtils.isSafeActivity(topActivity)) {
                ChatRoomPinsRouter.launchChatRoomActivity(
                    topActivity,
                    roomId,
                    roomType,
                    source
                )
            }
        }
    }

}
