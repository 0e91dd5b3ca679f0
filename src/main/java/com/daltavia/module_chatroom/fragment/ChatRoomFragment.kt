/*
 * Runs one chat room page. The arguments give the room id and the entry details as JSON, which
 * onViewCreated decodes before it builds the top bar, an eight-seat grid, the message list and
 * input, the bottom menu and the banners. Seat state is kept both in the seats map and in the
 * seatViews list, where a seat's view sits at index position − 1. Every seat update goes through
 * onMicUserChange, so the two stay in step. IM traffic arrives through the IChatRoomView callbacks
 * after onUserEnterRoom registers the page, and EventBus delivers user-card requests;
 * onDestroyView undoes both registrations. The user's own seat and mic state, held in mySeat and
 * myMicOpen, drive the bottom mic menu.
 */
package com.daltavia.module_chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.SvgaPlayUtil2
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.adapter.ChatRoomBottomMenuAdapter
import com.daltavia.module_chatroom.adapter.ChatRoomMsgAdapter
import com.daltavia.module_chatroom.bean.ChatRoomBannerBean
import com.daltavia.module_chatroom.bean.ChatRoomBannerListDataBean
import com.daltavia.module_chatroom.bean.ChatRoomMsgPartyBoxBean
import com.daltavia.module_chatroom.constant.MMKVRoomConstant
import com.daltavia.module_chatroom.databinding.ChatroomFragmentChatRoomBinding
import com.daltavia.module_chatroom.dialog.ChatRoomMoreMenuDialog
import com.daltavia.module_chatroom.dialog.ChatRoomRankDialog
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog
import com.daltavia.module_chatroom.event.ChatRoomShowUserCardEvent
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeAdminBean
import com.daltavia.module_chatroom.message.bean.ChatMsgChangeMicBean
import com.daltavia.module_chatroom.message.bean.ChatMsgGiftBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRoomNoticeBean
import com.daltavia.module_chatroom.message.bean.ChatMsgTextBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.message.viewmodel.ChatRoomMessageViewModel
import com.daltavia.module_chatroom.micview.ChatRoomVoiceRoomSeatItemView
import com.daltavia.module_chatroom.micview.interf.IChatRoomView
import com.daltavia.module_chatroom.viewmodel.ChatRoomFollowViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomGiftViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomViewModel
import com.daltavia.module_chatroom.viewmodel.GlobalChatRoomMessageViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.google.gson.Gson
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room page: top bar (name, follow, ranking, exit), the seats, the message list with its
 * input, and the bottom menu. The room's IM messages reach it through the app-wide
 * [GlobalChatRoomMessageViewModel], for which it is the [IChatRoomView].
 */
class ChatRoomFragment : Fragment(), IChatRoomView {

    companion object {
        /**
         * Seats are numbered 1 to SEAT_COUNT. initSeats lays them out four per row, so 8 gives two
         * rows.
         */
        const val SEAT_COUNT = 8

        fun newInstance(roomId: Long, roomType: Int, details: ChatRoomEnterDetailsBean) = ChatRoomFragment().apply {
            arguments = Bundle().apply {
                putLong("intent_room_id", roomId)
                putInt("intent_room_type", roomType)
                // The details travel as a JSON string and are decoded again with Gson in
                // onViewCreated.
                putString("intent_page_data", Gson().toJson(details))
            }
        }
    }

    private var _binding: ChatroomFragmentChatRoomBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView. Code that can run after the view is gone
     * reads _binding instead, as the effect player's finish callback does.
     */
    private val mBinding get() = _binding!!
    private lateinit var details: ChatRoomEnterDetailsBean
    private var roomId = 0L

    private val messageViewModel: ChatRoomMessageViewModel by viewModels()
    private val roomViewModel: ChatRoomViewModel by activityViewModels()
    private val followViewModel: ChatRoomFollowViewModel by viewModels()
    private val giftViewModel: ChatRoomGiftViewModel by viewModels()
    private val settingsViewModel: ChatRoomSettingsManageViewModel by viewModels()
    /**
     * Comes from the app-wide provider, so it is not scoped to this fragment or its activity and
     * outlives this page.
     */
    private val globalMessageViewModel by lazy { ArmsUtils.appViewModelProvider().get(GlobalChatRoomMessageViewModel::class.java) }
    /**
     * A plain object created on first use. It is not kept in any ViewModelStore.
     */
    private val micManageViewModel by lazy { GlobalChatRoomMicManageViewModel() }

    private val msgAdapter = ChatRoomMsgAdapter()
    private val menuAdapter = ChatRoomBottomMenuAdapter()
    private val seatViews = ArrayList<ChatRoomVoiceRoomSeatItemView>()
    /** Who sits where: seat position → the seat and its user. */
    private val seats = sortedMapOf<Int, Pair<ChatRoomMicInfoBean, ChatRoomMicUserInfoBean?>>()
    /**
     * −1 means not seated. Positions start at 1, so the checks below test mySeat > 0 or mySeat <
     * 0.
     */
    private var mySeat = -1
    private var myMicOpen = false
    private var userCard: ChatRoomUserInfoDialog? = null

    /**
     * Reads details, so it is only valid after onViewCreated. isManager, by contrast, is a var
     * that onAdminChange can change later.
     */
    private val isOwner get() = details.roomRole == 20
    private var isManager = false

    /**
     * Returns null once the fragment is no longer added, so callers must cope with having no
     * manager.
     */
    override val roomFragmentManager: FragmentManager?
        get() = if (isAdded) childFragmentManager else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChatroomFragmentChatRoomBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        roomId = args.getLong("intent_room_id")
        // Every init step below reads details, so it must be decoded before them.
        details = Gson().fromJson(args.getString("intent_page_data"), ChatRoomEnterDetailsBean::class.java)
        isManager = details.roomRole == 10
        settingsViewModel.initRoomSettings(details)
        initTopBar()
        initSeats()
        initMessages()
        initBottomMenu()
        initBanners()
        // Registered only after all views are built, so an event handler finds the seats and the
        // list in place.
        EventBus.getDefault().register(this)
        // From here the global view model calls back into the IChatRoomView methods below until
        // onUserExitRoom in onDestroyView.
        globalMessageViewModel.onUserEnterRoom(roomId, details.groupId, this)
        messageViewModel.getMessageHistory(details)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        globalMessageViewModel.onUserExitRoom(this)
        // Both registrations are dropped before the binding is cleared, so their callbacks stop
        // before mBinding would throw.
        _binding = null
        super.onDestroyView()
    }

    private fun initTopBar() = mBinding.includedTopBarLayout.run {
        tvRoomName.text = details.roomName
        tvRoomId.text = "ID:${details.roomId}"
        tvOnlineNum.text = "在线 ${details.onlineNum}"
        onRoomCoverUpdate(details.roomCover)
        // The observer is attached before the initial followRoom value is pushed. After that, each
        // follow report updates the label.
        followViewModel.followStateResult.observe(viewLifecycleOwner) { tvFollowRoom.text = if (it) "已关注" else "关注" }
        followViewModel.updateFollowState(details.followRoom)
        tvFollowRoom.setOnClickListener { followViewModel.reportFollowState(roomId) }
        tvRoomRank.setOnClickListener {
            ChatRoomRankDialog.newInstance(isOwner, isManager, roomId, "房间顶部", details.roomRankRuleURL)
                .show(childFragmentManager, "ChatRoomRankDialog")
        }
        // Leaving by hand posts 0 as the last field, while exitRoom posts 1 for exits that the
        // server starts.
        tvExitRoom.setOnClickListener { EventBusUtils.postEvent(ChatRoomCloseEvent(roomId, true, 0)) }
    }

    private fun initSeats() {
        val grid = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        var row: LinearLayout? = null
        for (position in 1..SEAT_COUNT) {
            // (position − 1) % 4 is 0 for positions 1 and 5, so a new row starts at each of them.
            // Seats 1–4 share the first row and seats 5–8 the second.
            if ((position - 1) % 4 == 0) row = LinearLayout(requireContext()).also { grid.addView(it) }
            val seat = ChatRoomVoiceRoomSeatItemView(requireContext(), null)
            seat.setup(position)
            seat.setOnSeatItemClickListener { onSeatClick(position) }
            // Width 0 with weight 1 splits each row evenly among its four seats. row is already
            // set because position 1 always starts a row.
            row!!.addView(seat, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            seatViews.add(seat)
            // Every position first gets an empty entry, so onSeatClick finds a pair even before
            // any mic data arrives.
            seats[position] = ChatRoomMicInfoBean(position = position) to null
        }
        mBinding.cosRoomMicContain.addView(grid)
        val users = details.micUserList.associateBy { it.userId }
        // Seat users are matched by userId. A seat whose userId is above 0 but has no match in
        // micUserList keeps an empty user bean.
        details.micInfoList.forEach { onMicUserChange(it, users[it.userId] ?: ChatRoomMicUserInfoBean()) }
        // The user's own seat (kept while the room was minimised) is taken as a seat change would.
        details.micInfoList.firstOrNull { it.userId > 0 && AppAccountHelper.isUserSelf(it.userId) }?.let {
            // Here any micStatus other than 1 counts as mic open, which matches micMuted =
            // micStatus == 1 in onSeatClick.
            onSelfSeatChange(it.position, true, it.micStatus != 1)
            onSelfSeatMuteStatusChange(it.position, true, it.micStatus != 1, false)
        }
        // The counter display starts from the switch value in the entry details.
        updateSeatCounterSwitch(details.counterSwitch)
    }

    private fun onSeatClick(position: Int) {
        // Every position from 1 to 8 has an entry from initSeats, so return only guards against a
        // missing pair.
        val (mic, user) = seats[position] ?: return
        // The checks run in order. An occupied seat opens the user card. Otherwise a posStatus of
        // 1 shows the locked toast. Otherwise an up-mic request goes out only when the user holds
        // no seat, so a seated user tapping a free seat gets nothing.
        if (user != null && mic.userId > 0) {
            showUserCard(user.userId, position, mic.micStatus == 1, "麦位")
        } else if (mic.posStatus == 1) {
            ToastUtil.showToast("该麦位已上锁")
        } else if (mySeat < 0) {
            micManageViewModel.requestUpMic(roomId, position)
        }
    }

    /**
     * Returns the users on seats whose userId is above 0, in seat order because seats is a sorted
     * map. A stale user bean on a seat with userId 0 is skipped.
     */
    private fun occupiedSeatUsers() = seats.values.mapNotNull { (mic, user) -> user?.takeIf { mic.userId > 0 } }

    private fun showUserCard(userId: Long, seat: Int, micMuted: Boolean, source: String) {
        // Kept in userCard so that onMicUserChange can refresh the card's occupied-seat list while
        // the card is shown.
        userCard = ChatRoomUserInfoDialog.newInstance(
            isOwner, isManager, roomId, userId, seat, micMuted, true, details.roomLogTag, occupiedSeatUsers(), source
        ).also { it.show(childFragmentManager, "ChatRoomUserInfoDialog") }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserCardEvent(event: ChatRoomShowUserCardEvent) {
        // Looks for a seat held by this user. A user with no seat gets −1 and micMuted false,
        // because null == 1 is false.
        val seat = seats.entries.firstOrNull { it.value.first.userId == event.userId }
        showUserCard(event.userId, seat?.key ?: -1, seat?.value?.first?.micStatus == 1, event.source)
    }

    private fun initMessages() {
        mBinding.includedMsgListLayout.rvChatMsg.layoutManager = LinearLayoutManager(requireContext())
        mBinding.includedMsgListLayout.rvChatMsg.adapter = msgAdapter
        msgAdapter.setOnItemChildClickListener { _, _, position ->
            val text = msgAdapter.getItemOrNull(position)?.data as? ChatMsgTextBean ?: return@setOnItemChildClickListener
            // Only text rows with an @ target above 0 open a card. Routing the click through the
            // event handler reuses its seat lookup.
            if (text.clickAtUserId > 0) onShowUserCardEvent(ChatRoomShowUserCardEvent(text.clickAtUserId, "消息@"))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops with the view. Each
            // non-empty batch is inserted at index 0, above existing messages.
            messageViewModel.chatNoticeMessageFlow.collect { notices ->
                notices?.filterIsInstance<ChatRoomMsgBean>()?.takeIf { it.isNotEmpty() }?.let { msgAdapter.addData(0, it) }
            }
        }
        // An @ pick made elsewhere is recorded, appended to the input as "@name " and opens the
        // input panel.
        followViewModel.atUserResult.observe(viewLifecycleOwner) { atUser -> addAtUser(atUser) }
        messageViewModel.mLiveData4ToastEvent.observe(viewLifecycleOwner) { ToastUtil.showToast(it) }
        mBinding.includedBottomMenuLayout.tvOpenInput.setOnClickListener { mBinding.cosBottomInputVIew.isVisible = true }
        mBinding.btnSendMsg.setOnClickListener { sendText() }
    }

    private fun addAtUser(atUser: AtUserInfoBean) {
        messageViewModel.chatRoomAtUserList.add(atUser)
        mBinding.edInput.append("@${atUser.userName} ")
        mBinding.cosBottomInputVIew.isVisible = true
    }

    private fun sendText() {
        val content = mBinding.edInput.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtil.showToast("请输入内容")
            return
        }
        // Only @ users whose "@name" still appears in the text are sent. For example, a name that
        // was deleted from the input is dropped.
        val atUsers = messageViewModel.chatRoomAtUserList.filterIsInstance<AtUserInfoBean>().filter { content.contains("@" + it.userName) }
        messageViewModel.sendChatMessage(details.groupId, 0L, details.roomLogTag, 1, content, atUsers, null)
        // Cleared after each send, so @ picks never carry over into the next message.
        messageViewModel.chatRoomAtUserList.clear()
        mBinding.edInput.setText("")
        mBinding.cosBottomInputVIew.isVisible = false
    }

    private fun initBottomMenu() {
        mBinding.includedBottomMenuLayout.rvBottomMenu.adapter = menuAdapter
        // When the user is seated and the list has no mic entry, the list is not shown as is;
        // updateBottomMicMenu is called with the current mic state instead.
        roomViewModel.mLiveData4RoomMenus.observe(viewLifecycleOwner) { menus ->
            // Menus loaded after the user's seat was taken get his mic entry back.
            if (mySeat > 0 && menus.none { it.menuType == "menu_microphone" }) roomViewModel.updateBottomMicMenu(!myMicOpen, true)
            else menuAdapter.setList(menus)
        }
        menuAdapter.setOnItemClickListener { _, _, position ->
            when (menuAdapter.getItem(position).menuType) {
                "menu_menu" -> ChatRoomMoreMenuDialog.newInstance(
                    ChatRoomMoreMenuDialog.Companion.ChatRoomMoreMenuArguments(isOwner, isManager, roomId, details.roomReportURL, "底部菜单")
                ).show(childFragmentManager, ChatRoomMoreMenuDialog.TAG)
                "menu_gift" -> userCard = ChatRoomUserInfoDialog.newInstance(
                    isOwner, isManager, roomId, 0L, -1, false, false, details.roomLogTag, occupiedSeatUsers(), "礼物菜单"
                ).also { it.show(childFragmentManager, "ChatRoomUserInfoDialog") }
                "menu_microphone" -> if (mySeat > 0) {
                    // The last argument is 1 while the mic is open and 2 while it is closed.
                    // myMicOpen only changes when onSelfSeatMuteStatusChange is called back.
                    micManageViewModel.requestMuteMic(roomId, AppAccountHelper.userId, mySeat, if (myMicOpen) 1 else 2)
                }
            }
        }
        // Requested after the observer is attached, so the result is observed.
        roomViewModel.requestRoomMenus(roomId, 0)
    }

    private fun initBanners() {
        roomViewModel.mLiveData4BannerList.observe(viewLifecycleOwner) { result ->
            val banners = (result as? ChatRoomBannerListDataBean)?.list.orEmpty()
            mBinding.cosRoomBannerContain.isVisible = banners.isNotEmpty()
            // A new adapter is set on every emission, replacing the previous banner list.
            mBinding.banner.setAdapter(object : BannerImageAdapter<ChatRoomBannerBean>(banners) {
                override fun onBindView(holder: BannerImageHolder, data: ChatRoomBannerBean, position: Int, size: Int) {
                    ImageLoaderUtils.loadRoundIcon(holder.imageView, AppUtils.getCompletePath(data.img))
                    holder.imageView.setOnClickListener { AppUtils.jumpToMyWebPage(requireActivity(), data.url, "活动", false) }
                }
            })
        }
        roomViewModel.requestBannerList(roomId)
    }

    /** Plays effects once over the page; the view hides when one ends (a newer effect replaces the one playing). */
    private val effectPlayer = SvgaPlayUtil2().apply { setFinishCallback { _binding?.progressBar?.isVisible = false } }

    /** Hands an effect file (mount or gift) to the page's SVGA view. */
    private fun playEffect(url: String) {
        // The view is shown before playback starts, and the player's finish callback hides it
        // again.
        mBinding.progressBar.isVisible = true
        effectPlayer.playUrl(mBinding.progressBar, AppUtils.getCompletePath(url), false)
    }

    override fun addNewMessage(msgBean: ChatRoomMsgBean) {
        msgAdapter.addData(msgBean)
        // Scrolls to the new last row so the latest message stays in view.
        mBinding.includedMsgListLayout.rvChatMsg.scrollToPosition(msgAdapter.itemCount - 1)
    }

    /**
     * Out-of-range positions are clamped. With 10 rows, −3 becomes 0 and 15 becomes 10, which
     * appends.
     */
    override fun addNewMessageToPosition(msgBean: ChatRoomMsgBean, position: Int) =
        msgAdapter.addData(position.coerceIn(0, msgAdapter.data.size), msgBean)

    override fun resetChatMsg() = msgAdapter.setList(null)

    override fun showEnterEffects(mountsUrl: String) = playEffect(mountsUrl)

    override fun onGiftSend(giftMsg: ChatMsgGiftBean) {
        // Needs both a non-empty effect URL and the gift-effects setting stored for this roomId.
        if (giftMsg.giftSvgaUrl.isNotEmpty() && MMKVRoomConstant.getChatRoomGiftEffects(roomId)) playEffect(giftMsg.giftSvgaUrl)
    }

    override fun showPartyBox(partyBox: ChatRoomMsgPartyBoxBean) = ToastUtil.showToast("${partyBox.boxName}开启啦")

    override fun onMicUserChange(micInfo: ChatRoomMicInfoBean, micUserInfo: ChatRoomMicUserInfoBean) {
        // Positions outside 1..8 have no view and are ignored, so seats is left unchanged for
        // them.
        val seat = seatViews.getOrNull(micInfo.position - 1) ?: return
        // A seat with userId 0 or less is stored as empty even when a user bean comes with it.
        val user = micUserInfo.takeIf { micInfo.userId > 0 }
        seats[micInfo.position] = micInfo to user
        seat.setMicSeatData(micInfo)
        seat.setSeatViewData(user)
        // Only an attached card is refreshed, because the userCard reference stays after the card
        // is dismissed.
        userCard?.takeIf { it.isAdded }?.updateOccupiedSeatUserAdapter(occupiedSeatUsers())
    }

    override fun updateUserCounterValue(userId: Long, counter: Long) {
        // Matches on the seat's userId and addresses the view at position − 1. Every seat held by
        // that user is updated.
        seats.forEach { (position, seat) ->
            if (seat.first.userId == userId) seatViews[position - 1].updateSeatCounterValue(counter)
        }
    }

    override fun updateSeatCounterSwitch(show: Boolean) = seatViews.forEach { it.updateSeatCounterStatus(show) }

    override fun refreshMicSeatUserInfo(micInfoList: List<ChatMsgChangeMicBean>) =
        micInfoList.forEach { onMicUserChange(it.voiceRoomMicInfo, it.voiceRoomMicUserInfoVo) }

    override fun onSelfSeatMuteStatusChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean, fromUser: Boolean) {
        myMicOpen = isSelfMicOpen
        // The seat view takes the muted flag, which is the inverse of isSelfMicOpen. A seat of −1
        // has no view and is skipped.
        seatViews.getOrNull(seat - 1)?.updateSeatMuteMicStatus(!isSelfMicOpen)
        // Passes the same muted flag and the on-seat state to the bottom mic menu.
        roomViewModel.updateBottomMicMenu(!isSelfMicOpen, isOnSeat)
    }

    override fun onSelfSeatChange(seat: Int, isOnSeat: Boolean, isSelfMicOpen: Boolean) {
        // Only records the seat. The mic state and the menu are updated by
        // onSelfSeatMuteStatusChange, which initSeats calls right after this.
        mySeat = if (isOnSeat) seat else -1
    }

    override fun onRoomNoticeUpdate(notice: String) {
        val row = ChatRoomMsgBean(ChatRoomMsgEnum.ROOM_NOTICE_MSG, ChatMsgRoomNoticeBean(notice), true)
        // Only the first notice row is handled. If one exists, an empty notice removes it and any
        // other text replaces it. If none exists, a non-empty notice goes in at the index equal to
        // the number of official notice rows, for example index 2 when there are two.
        val at = msgAdapter.data.indexOfFirst { it.msgType == ChatRoomMsgEnum.ROOM_NOTICE_MSG }
        when {
            at >= 0 && notice.isEmpty() -> msgAdapter.removeAt(at)
            at >= 0 -> msgAdapter.setData(at, row)
            notice.isNotEmpty() -> msgAdapter.addData(msgAdapter.data.count { it.msgType == ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG }, row)
        }
    }

    override fun onRoomCoverUpdate(cover: String) =
        ImageLoaderUtils.loadRoundIcon(mBinding.includedTopBarLayout.ivRoomCover, AppUtils.getCompletePath(cover))

    override fun onAdminChange(adminMsg: ChatMsgChangeAdminBean) {
        // Only a change for the current user matters. Role 10 sets isManager and any other role
        // clears it; isOwner is unaffected.
        if (AppAccountHelper.isUserSelf(adminMsg.userId)) isManager = adminMsg.roomRole == 10
    }

    override fun exitRoom(isClose: Boolean, fromServer: Boolean) {
        // Server exits post 1 as the last field and also show the kicked-out dialog, while other
        // exits post 0.
        EventBusUtils.postEvent(ChatRoomCloseEvent(roomId, true, if (fromServer) 1 else 0))
        if (fromServer) GlobalChatRoomViewModel.mChatRoomViewModel.showKickedOutDialog("你已被踢出房间", "房间内")
    }
}
