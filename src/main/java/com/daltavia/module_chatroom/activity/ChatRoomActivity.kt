/*
 * Shows a chat room screen. initData asks ChatRoomViewModel to enter the room identified by the
 * public id, type and enter-type fields, and the rest of the class reacts to its LiveData. When
 * room details arrive they are kept here and in the shared global view model, the background is
 * loaded, and either the live room fragment or the ended-room fragment fills the container. Error
 * codes either finish the page or show an error view whose retry repeats the enter request.
 * EventBus events update the background or close the room, which either exits the page or switches
 * it to the ended view.
 */
package com.daltavia.module_chatroom.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ToastUtil
import com.hjq.window.EasyWindowManager
import com.therouter.TheRouter
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomActivityChatRoomBinding
import com.daltavia.module_chatroom.event.ChatRoomUpdateBgEvent
import com.daltavia.module_chatroom.fragment.ChatRoomFragment
import com.daltavia.module_chatroom.fragment.ChatRoomOverFragment
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomViewModel
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.event.ChatRoomRefreshRoomListEvent
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.utils.ImageLoaderUtils.loadRoundIcon
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description：房间页 Activity
 */
class ChatRoomActivity : BaseActivity() {

    private lateinit var mBinding: ChatroomActivityChatRoomBinding
    /**
     * The inner lazy is read at once, so only the outer lazy delays reading
     * GlobalChatRoomViewModel.mChatRoomViewModel until its first use.
     */
    private val globalRoomViewModel by lazy { lazy { GlobalChatRoomViewModel.mChatRoomViewModel }.value }
    private val mViewModel by viewModels<ChatRoomViewModel>()
    private val lrcViewModel by viewModels<ChatRoomMusicViewModel>()
    private var mRoomDetailsBean: ChatRoomEnterDetailsBean? = null

    /**
     * These public fields feed loadRoomDetail and the fragment factories; onNewIntent calls
     * TheRouter.inject to refill them before reloading, so a reused activity enters the new room.
     */
    @JvmField
    var mRoomId: Long = 0L

    @JvmField
    var mRoomType = 0

    @JvmField
    var mEnterType = 0

    @JvmField
    var mUserId: Long = 0L

    /**
     * Passed to the kicked-out dialog shown for error code 13.
     */
    @JvmField
    var mSource: String = ""


    override fun useEventBus() = true
    override fun onCreateContentView(): Any {
        mBinding = ChatroomActivityChatRoomBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on for as long as this window is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initPageState()
        registerViewClick()
        observeLiveDataChange()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new one when TheRouter.inject runs
        // next.
        setIntent(intent)
        //通过@Autowired注解标记的参数，可以通过TheRouter.inject接口进行注入
        TheRouter.inject(this)
        initData()
    }



    override fun initData() {
        loadRoomDetail()
        // Closes every EasyWindow floating window on each entry, including re-entry through
        // onNewIntent.
        EasyWindowManager.cancelAllWindow()
    }

    private fun loadRoomDetail() {
        mViewModel.requestEnterRoom(mRoomId, mRoomType, mEnterType)
    }

    private fun initPageState() {
        mViewModel.mLiveData4PageStatus.observe(this) {
            mBinding.pageStatusView.showViewByStatus(it)
        }
        // pair.first is an error code and pair.second is a message. For example, code 1 shows the
        // message as a toast, posts a room-list refresh event and finishes. Code 13 shows the
        // kicked-out dialog and finishes. Any other code keeps the page open with the retry error
        // view.
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) { pair ->
            if (13 == pair.first) { //被房主踢出房间
                globalRoomViewModel.showKickedOutDialog(pair.second, mSource)
                finish()
            } else if (1 == pair.first) { //房间关闭
                ToastUtil.showToast(pair.second)
                EventBusUtils.postEvent(ChatRoomRefreshRoomListEvent("进房-房间关闭"))
                finish()
            } else {
                handleErrorView(pair.first, pair.second)
            }
        }
    }

    /**
     *   监听viewModel LiveData 数据变化
     */
    private fun observeLiveDataChange() {
        mViewModel.mLiveData4RoomDetails.observe(this) { roomDetailsBean ->
            this.mRoomDetailsBean = roomDetailsBean
            // A null value is stored here too and clears the shared details, but handleRoomDetails
            // is skipped for it. onCloseRoomEvent later reads roomType from this shared copy.
            globalRoomViewModel.mRoomDetails = mRoomDetailsBean
            roomDetailsBean?.let {
                handleRoomDetails(it)
            }
        }
    }

    private fun handleRoomDetails(roomDetailsBean: ChatRoomEnterDetailsBean) {
        updateRoomBg(roomDetailsBean.roomBg)
        switchRoomViewByStatus(roomDetailsBean.isOver())
    }


    /**
     *  切换房间页面显示
     */
    private fun switchRoomViewByStatus(overed: Boolean) {

        // Reads the stored field, so nothing happens before details have arrived, even when a
        // close event asks for the ended view.
        mRoomDetailsBean?.let { roomDetailsBean ->

            val roomFragment = if (overed) {
                // Music is stopped before the ended-room fragment is shown.
                lrcViewModel.closeRoom()
                ChatRoomOverFragment.newInstance(mRoomId, mRoomType,roomDetailsBean)
            } else {
                ChatRoomFragment.newInstance(mRoomId, mRoomType, roomDetailsBean)
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // replace leaves a single fragment in the container, and both kinds use the same tag.
            fragmentTransaction.replace(
                mBinding.chatRoomFragmentContainer.id,
                roomFragment,
                ChatRoomFragment.toString()
            ).commit()
        }

    }

    private fun handleErrorView(errorCode: Int, errorMsg: String?) {
        // When the status view has no error view, the error is not shown at all.
        mBinding.pageStatusView.errorView?.let {
            CommonPageStatusViewHelper.setCommonErrorViewDetails(
                    it,
                    errorCode,
                    errorMsg, // 错误提示文案
            ) { retryErrorCode ->
                onRetryButtonClick(retryErrorCode)
            }
        }
    }

    private fun onRetryButtonClick(errorCode: Int) {
        // The error code is ignored, and the same enter request is sent again.
        loadRoomDetail()
    }

    /**
     *  更新房间默认背景图
     */
    private fun updateRoomBg(roomBg: String?) {
        // The stored path is completed with AppUtils before loading, and the default background
        // shape is shown as the placeholder.
        val headUrl = AppUtils.getCompletePath(roomBg)
        mBinding.ivRoomBg.loadRoundIcon(headUrl, placeholder = R.drawable.chatroom_shape_room_default_bg)
    }

    private fun registerViewClick() {

    }

    /**
     *   收到新房间背景图刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomBgEvent(event: ChatRoomUpdateBgEvent) {
        updateRoomBg(event.roomBg)
    }


    /**
     * 房间关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseRoomEvent(event: ChatRoomCloseEvent) {
        EasyWindowManager.cancelAllWindow()
        // A close started by the user exits the room, passing whether it is a personal room, and
        // finishes the page. Otherwise the page stays open in the ended view, and the shared room
        // info is reset.
        if (event.fromUser) {
            globalRoomViewModel.handleExitRoom(globalRoomViewModel.mRoomDetails?.roomType == ChatRoomType.CHAT_ROOM_PERSONAL.type, event.closeType)
            finish()

        } else {
            switchRoomViewByStatus(true)
            globalRoomViewModel.resetRoomInfo()

        }
    }

}
