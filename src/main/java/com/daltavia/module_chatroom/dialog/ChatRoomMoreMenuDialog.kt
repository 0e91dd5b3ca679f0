/*
 * Shows a bottom sheet for a voice chat room with three menu grids: room settings switches,
 * general actions, and gameplay entries fetched from the server. The caller builds it through
 * newInstance, which stores the arguments in a plain field; initView then fills the grids, and
 * initData attaches the observers. Taps either open child dialogs, flip settings that are saved
 * per room on the device, or ask the parent fragment's settings view model to change a server
 * switch. That view model reports success by emitting the tapped position through changeResult,
 * and this dialog then flips that item. Changes made by others arrive through an app-wide message
 * view model and update the matching item in place.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.adapter.ChatRoomMoreMenuAdapter
import com.daltavia.module_chatroom.adapter.ChatRoomPlayMenuAdapter
import com.daltavia.module_chatroom.bean.ChatRoomMoreMenuBean
import com.daltavia.module_chatroom.bean.ChatRoomPlayMenuBean
import com.daltavia.module_chatroom.constant.MMKVRoomConstant
import com.daltavia.module_chatroom.databinding.ChatroomDialogRoomMoreMenuBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomMoreMenuViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.module_chatroom.viewmodel.GlobalChatRoomMessageViewModel
import com.daltavia.pins_appconfig.utils.IMMessageUtil
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.MMKVCommonKey
import com.daltavia.pins_common.utils.MMKVCommonUtils
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import com.tencent.imsdk.v2.V2TIMCallback
import com.therouter.TheRouter

class ChatRoomMoreMenuDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "ChatRoomMoreMenuDialog"

        /**
         * The dialog is anchored to the bottom, cancels on back or an outside touch, and does not
         * dim the screen behind it.
         */
        fun newInstance(arguments: ChatRoomMoreMenuArguments): ChatRoomMoreMenuDialog {
            val dialog = ChatRoomMoreMenuDialog()
            dialog.setArguments(arguments)
            dialog.setConfig(ConfigStyle.BOTTOM.apply {
                this.cancelable = true
                this.dimAmount = 0f
                this.canceledOnTouchOutside = true
            })
            return dialog
        }

        /**
         * The two role flags decide whether the settings section title is shown and are passed on
         * to the room details dialog; roomId keys every per-room setting and request.
         */
        data class ChatRoomMoreMenuArguments(
            val isRoomOwner: Boolean,
            val isRoomManager: Boolean,
            val roomId: Long,
            val roomReportURL: String?,
            private val source: String,
        )
    }

    /**
     * Filled only by setArguments, not from the fragment's argument bundle; while it is null,
     * every menu builder and most click branches do nothing.
     */
    private var arguments: ChatRoomMoreMenuArguments? = null
    private lateinit var mBinding: ChatroomDialogRoomMoreMenuBinding
    /**
     * Taken from the app-wide provider, so it lives longer than this dialog; the observer in
     * observeModifyByRemote is tied to this dialog's lifecycle.
     */
    private val globalRoomMessageViewModel =
        ArmsUtils.appViewModelProvider().get(GlobalChatRoomMessageViewModel::class.java)
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogRoomMoreMenuBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initFunctionMenu()
        initOtherMenu()
        initPlayMenu()

    }

    override fun initData() {
        observeLiveDataChange()
        observeFunctionMenuUpdateResult()
        observeModifyByRemote()

        // 标记更多面板已展示
        lrcViewModel.hasShowMoreDialog = true
    }

    override fun lazyLoad() {
    }

    /**
     * Scoped to this dialog, so the gameplay request and its LiveData end when the dialog is
     * destroyed.
     */
    private val mViewModel: ChatRoomMoreMenuViewModel by viewModels()
    /**
     * Activity scoped, so the music item stored in musicSwitchInfo is visible to other fragments
     * of the same activity.
     */
    private val lrcViewModel: ChatRoomMusicViewModel by activityViewModels()

    private val mFunctionMenuAdapter: ChatRoomMoreMenuAdapter by lazy { ChatRoomMoreMenuAdapter() }

    /**
     * Switch states come from the parent's settings view model, so the grid matches the room's
     * current state each time the dialog opens.
     */
    private fun initFunctionMenu() {
        mBinding.rvFunctionMenu.adapter = mFunctionMenuAdapter
        arguments?.let { args ->
            val functionMenuData = mViewModel.getFunctionMenuData(
                modifyViewModel.chatSwitchStatus,
                modifyViewModel.counterSwitchStatus,
                modifyViewModel.passwordSwitchStatus,
                modifyViewModel.linkMicSwitchStatus,
                modifyViewModel.musicSwitchStatus,
                args.isRoomOwner,
                args.isRoomManager
            )
            mFunctionMenuAdapter.setNewInstance(functionMenuData)
            registerMenuClick(mFunctionMenuAdapter)
            // Only the owner or a manager sees the settings title; other users get whatever items
            // getFunctionMenuData returns for them with no heading.
            if (args.isRoomOwner || args.isRoomManager) {
                mBinding.tvFunctionTitle.visible()
            } else {
                mBinding.tvFunctionTitle.gone()
            }
        }
    }

    private val mOtherMenuAdapter: ChatRoomMoreMenuAdapter by lazy { ChatRoomMoreMenuAdapter() }

    private fun initOtherMenu() {
        mBinding.rvOtherMenu.adapter = mOtherMenuAdapter
        arguments?.let { args ->
            val otherMenuData = mViewModel.getOtherMenuData(args.roomId)
            mOtherMenuAdapter.setNewInstance(otherMenuData)
            registerMenuClick(mOtherMenuAdapter)
        }
    }

    private val mPlayMenuAdapter: ChatRoomPlayMenuAdapter by lazy { ChatRoomPlayMenuAdapter() }

    /**
     * The request is sent before the observer is attached, so the result is only handled if the
     * LiveData still holds it when observe runs.
     */
    private fun initPlayMenu() {
        // 请求玩法菜单数据
        arguments?.let { args ->
            mViewModel.getPlayMenuData(args.roomId, "")
        }

        // 监听玩法配置
        mViewModel.mLiveData4PlayConfig.observe(this) { data ->
            handlePlayMenuData(data?.playCfgItemList)
        }
        // 注册玩法点击事件
        mBinding.rvGameplayMenu.adapter = mPlayMenuAdapter
        // Each gameplay tap hands the item's playUrl to the app router's generic page jump;
        // nothing happens if no app service is registered.
        mPlayMenuAdapter.setOnItemClickListener { _, _, position ->
            val itemData = mPlayMenuAdapter.getItem(position)
            appModuleRouter?.handleAppJumpPage(28, itemData.playUrl, "")
        }
    }

    private fun handlePlayMenuData(playCfgItemList: List<ChatRoomPlayMenuBean>?) {
        // A null or empty list hides both the title and the grid, so a room without gameplay
        // config shows no empty section.
        if (playCfgItemList.isNullOrEmpty()) {
            // 无玩法菜单
            mBinding.tvGameplayTitle.visibility = View.GONE
            mBinding.rvGameplayMenu.visibility = View.GONE
        } else {
            // 有玩法菜单
            mPlayMenuAdapter.setNewInstance(playCfgItemList)
            mBinding.tvGameplayTitle.visibility = View.VISIBLE
            mBinding.rvGameplayMenu.visibility = View.VISIBLE
        }
    }

    /**
     * Resolved once on first use; when it is null, every `?.` call on it is skipped silently.
     */
    private val appModuleRouter: IAppService? by lazy {
        TheRouter.get(IAppService::class.java)
    }
    /**
     * Both the settings and the general adapters share this handler, which branches on the item's
     * menuType string; unknown types are only logged.
     */
    private fun registerMenuClick(menuAdapter: ChatRoomMoreMenuAdapter) {
        menuAdapter.setOnItemClickListener { _, _, position ->
            val itemData = menuAdapter.getItem(position)
            when (itemData.menuType) {
                // 房间信息编辑
                "menu_room_manage" -> {
                    // The details dialog is a child of this dialog, so it is dismissed along with
                    // it.
                    arguments?.let { args ->
                        ChatRoomDetailsDialog
                            .newInstance(args.isRoomOwner, args.isRoomManager, args.roomId, "更多菜单")
                            .show(childFragmentManager, "ChatRoomDetailsDialog")
                    }
                }
                // 意见反馈
                "menu_room_feedback" -> {
                    appModuleRouter?.startHelpActivity(requireContext())
                }

                // 房间举报，打开H5页面
                "menu_room_report" -> {
                    // The report page opens only when the dialog is still attached to an activity
                    // and a report URL was passed in.
                    activity?.let { activity ->
                        arguments?.roomReportURL?.let { url ->
                            appModuleRouter?.startMyWebPageActivity(activity, url, "意见反馈")
                        }
                    }
                }

                // 关闭房间声音
                "menu_room_sound" -> {
                    // Room sound is a local setting: it is saved per room and the item flips right
                    // away, with no server call. For example, if switchStatus is true, isOpen
                    // becomes false, all remote audio is muted, and music volume goes to 0.
                    arguments?.let { arguments ->
                        val isOpen = !itemData.switchStatus
                        MMKVRoomConstant.updateChatRoomSound(arguments.roomId, isOpen)
                        menuAdapter.setData(position, itemData.copy(switchStatus = isOpen))
                        globalRoomViewModel.muteAllRemoteAudio(!isOpen)
                        // 音量恢复原来大小
                        if (isOpen) {
                            // Reopening restores the saved music volume, or 100 if none was saved.
                            val volume =
                                MMKVCommonUtils.getInt(MMKVCommonKey.CHAT_ROOM_MUSIC_VOLUME, 100)
                            MusicPlayerHelper.instance.updateVolume(volume)
                        } else {
                            MusicPlayerHelper.instance.updateVolume(0)
                        }
                        ToastUtil.showToast(if (isOpen) "房间声音已开启" else "房间声音已关闭")
                    }
                }

                // 房间分享
                "menu_room_share" -> {
                    ChatRoomShareDialog.newInstance("分享弹窗连接", "VOICE_ROOM")
                        .show(childFragmentManager, "ChatRoomShareDialog")
                }

                // 计数器开关
                "menu_gift_amount" -> {
                    arguments?.let { arguments ->
                        val roomId = arguments.roomId
                        // The confirm callback sends the current state, not the new one; the item
                        // flips later through changeResult once the update succeeds.
                        ChatRoomOperateCounterDialog.newInstance(
                            "更多菜单，计数器控制", itemData.switchStatus, roomId
                        ) {
                            modifyViewModel.updateCounterSwitch(roomId, itemData.switchStatus, position)
                        }.show(childFragmentManager, "ChatRoomOperateCounterDialog")
                    }
                }

                // 房间密码
                "menu_room_password" -> {
                    arguments?.let { arguments ->
                        val roomId = arguments.roomId
                        // 更新选中态，接口结果成功失败
                        if (!itemData.switchStatus)
                            modifyViewModel.updateRoomPassword(roomId, "", position)
                    }
                }

                // 礼物特效开关
                "menu_gift_effect" -> {
                    // Gift effects are a local setting as well: the toast, the saved value and the
                    // item all use the new state together.
                    arguments?.let { arguments ->
                        val roomId = arguments.roomId
                        val isOpen = !itemData.switchStatus
                        ToastUtil.showToast(if (isOpen) "礼物特效已开启" else "礼物特效已关闭")
                        MMKVRoomConstant.updateChatRoomGiftEffects(roomId, isOpen)
                        menuAdapter.setData(position, itemData.copy(switchStatus = isOpen))
                    }
                }

                // 聊天公屏开关
                "menu_room_message" -> {
                    clickChatScreenTab(menuAdapter, itemData, position)
                }

                // 连接麦上
                "menu_connect_mic" -> {
                    // 更新选中态，接口结果成功失败
                    arguments?.let { arguments ->
                        val roomId = arguments.roomId
                        // The item is not changed here; observeFunctionMenuUpdateResult flips it
                        // when the view model reports success for this position.
                        modifyViewModel.updateLinkMicSwitch(roomId, itemData.switchStatus, position)
                    }
                }

                //  房间音乐
                "menu_room_music" -> {
                    arguments?.let { arguments ->
                        itemData.clickPosition = position
                        lrcViewModel.musicSwitchInfo = itemData
                        ChatRoomMusicSwitchDialog.newInstance()
                            .show(childFragmentManager, "语聊房开关面板")
                    }
                }
                else -> {
                    LogUtil.d("ChatRoomMoreMenuDialog", "未知菜单跳转类型")
                }
            }
        }
    }

    private fun clickChatScreenTab(
        menuAdapter: ChatRoomMoreMenuAdapter,
        itemData: ChatRoomMoreMenuBean,
        position: Int
    ) {
        // Turning chat off needs confirmation, then clears the group's message history, and only
        // sends the switch update if the clear succeeds; if it fails, the switch stays as it was.
        // Turning chat on sends the update at once.
        if (itemData.switchStatus) {
            val config = CommonTipsDialogConfig(
                "是否关闭聊天公屏？", "关闭后将清空当前房间聊天记录",
                "确定", "再想想", false, 0, true, true
            )
            CommonTipsDialog
                .newInstance(config, "房间内") { isCancel: Boolean ->
                    if (!isCancel) {
                        arguments?.let { arguments ->
                            val roomId = arguments.roomId
                            IMMessageUtil.clearGroupHistoryMessage(modifyViewModel.groupId, object : V2TIMCallback {
                                override fun onSuccess() {
                                    modifyViewModel.updateChatSwitch(roomId, itemData.switchStatus, position)
                                }

                                override fun onError(code: Int, desc: String?) {}
                            })
                        }
                    }
                }.show(childFragmentManager, "聊天公屏关闭提示弹窗")
        } else {
            arguments?.let { arguments ->
                val roomId = arguments.roomId
                modifyViewModel.updateChatSwitch(roomId, itemData.switchStatus, position)
            }
        }
    }

    /**
     * Flips the switch only for items that show one; items without a switch are left unchanged.
     */
    private fun updateItemSwitchStatus(menuAdapter: ChatRoomMoreMenuAdapter, position: Int) {
        val itemData = menuAdapter.getItem(position)
        if (itemData.showSwitch)
            menuAdapter.setData(position, itemData.copy(switchStatus = !itemData.switchStatus))
    }

    fun setArguments(arguments: ChatRoomMoreMenuArguments) {
        this.arguments = arguments
    }

    private fun observeLiveDataChange() {
    }

    /**
     * Shared with the parent fragment, so switch states and update results live beyond this
     * dialog; requireParentFragment throws if the dialog is not shown from inside a fragment.
     */
    val modifyViewModel: ChatRoomSettingsManageViewModel by viewModels({ requireParentFragment() })

    /**
     * Taken from the app-wide provider; used here only to mute or unmute all remote audio.
     */
    private val globalRoomViewModel: GlobalChatRoomViewModel by lazy {
        ArmsUtils.appViewModelProvider().get(GlobalChatRoomViewModel::class.java)
    }

    private fun observeFunctionMenuUpdateResult() {
        // The emitted value is treated as an index into the settings adapter. For example,
        // position 2 with switchStatus false becomes true.
        modifyViewModel.changeResult.observe(this) { position ->
            val itemData = mFunctionMenuAdapter.getItem(position)
            val changeItem = itemData.copy(switchStatus = !itemData.switchStatus)
            mFunctionMenuAdapter.setData(position, changeItem)
        }
    }

    private fun observeModifyByRemote() {
        // Other optType values are ignored.
        globalRoomMessageViewModel.modifyResult.observe(this) { itemData ->
            when (itemData.optType) {
                //公屏聊天开关状态
                107 -> {
                    updateMenuByRemote("menu_room_message", itemData.voiceRoomInfo.chatSwitch)
                }
                //背景音乐开关状态
                112 -> {
                    updateMenuByRemote("menu_room_music", itemData.voiceRoomInfo.musicSwitch)
                }
            }
        }
    }

    /**
     * Any non-zero state means on. Only the first item with this menuType is changed; it is
     * changed in place and only its cell is redrawn. If the grid has not been filled yet, nothing
     * happens.
     */
    private fun updateMenuByRemote(menuType: String, state: Int) {
        val functionMenuData = mFunctionMenuAdapter.data
        if (functionMenuData.isEmpty()) return
        functionMenuData.forEachIndexed { index, chatRoomMoreMenuBean ->
            if (chatRoomMoreMenuBean.menuType == menuType) {
                chatRoomMoreMenuBean.switchStatus = state != 0
                // 同步到lrc面板
                if (menuType == "menu_room_music") {
                    // Keeps the music item held by the activity-scoped view model in step with the
                    // grid.
                    lrcViewModel.musicSwitchInfo?.switchStatus = chatRoomMoreMenuBean.switchStatus
                }
                mFunctionMenuAdapter.notifyItemChanged(index)
                return
            }
        }
    }
}
