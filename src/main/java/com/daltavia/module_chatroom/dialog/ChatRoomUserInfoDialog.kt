/*
 * Shows a bottom dialog in a chat room that is either a profile card for one user (showInfoCard
 * true) or a user-manage page that lists the seat users, who can be picked as gift targets.
 * newInstance packs the settings into arguments and sets the seat list directly on the instance.
 * initView unpacks them and builds the layout, and initData then starts the observers and requests
 * the profile. The embedded gift panel's send button goes to giftViewModel.sendGift, aimed at the
 * card's user or at the picked seat users. Manage actions go from a bubble popup to a confirm
 * dialog to handleUserManagerAction, which calls view models and flips local state.
 */
package com.daltavia.module_chatroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.ToastUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomDialogOnlineUserAdapter
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.databinding.ChatroomDialogChatPopUserManageBinding
import com.daltavia.module_chatroom.databinding.ChatroomDialogUserInfoBinding
import com.daltavia.module_chatroom.databinding.ChatroomViewStubGiftDeliveringBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomEmptyCounterViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomFollowViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomGiftViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomRoomDetailsViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomUserOperateViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.dialog.BubbleConfigStyle
import com.daltavia.pins_common.dialog.CommonBubbleDialog
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.callback.GiftItemClickCallback
import com.daltavia.pins_gift.callback.SendGiftBtnClickCallback
import com.daltavia.pins_gift.fragment.GiftBasicGiftPanelFragment
import com.therouter.TheRouter

class ChatRoomUserInfoDialog : BaseDialogFragment() {

    private lateinit var mBinding: ChatroomDialogUserInfoBinding
    private val dialogWidth = ConstraintLayout.LayoutParams.MATCH_PARENT

    private var isRoomOwner = false //是否是房主
    private var isRoomManager = false //是否是房管
    private var isMuteVoice = false //当前麦位成员是否闭麦
    private var mRoomId: Long = 0 //当前房间id
    /**
     * Stays -1 when the argument is missing; it is passed as the seat number to requestDownMic and
     * requestMuteMic.
     */
    private var mCurrSeatNum: Int = -1 //当前麦位号
    private var mSource = "" //来源
    private var mRoomLogTag = "" //日志打印
    private var occupiedSeatUsers: List<ChatRoomMicUserInfoBean>? = null //当前麦上用户
    /**
     * 0 when no user is given; handleSendGiftClick treats any id at or below 0 as "no target".
     */
    internal var mTargetUserId: Long = 0L //当前操作人员id
    /**
     * true builds the profile card and requests its data in initData; false builds the manage page
     * with the seat list and never loads a profile.
     */
    internal var showInfoCard = false //当前展示的页面，用户资料卡or用户管理
    /**
     * Mirrors whether every listed seat user is selected; it is recomputed after each item tap and
     * each list refresh, and flipped by the select-all button.
     */
    private var isSelectAllUser = false //是否全选麦上用户
    /**
     * Kept so closeUserManagePop can dismiss the popup before a confirm dialog opens.
     */
    private var userManageDialog: CommonBubbleDialog? = null //用户管理浮层

    /**
     * The list is replaced by setNewInstance before it is shown. A tap replaces the item with a
     * copy whose isSelected is flipped, then recomputes the select-all flag. For example, with
     * three users and two already selected, tapping the third makes every item selected, so the
     * select-all button takes the main color.
     */
    private val occupiedSeatUserAdapter: ChatRoomDialogOnlineUserAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ChatRoomDialogOnlineUserAdapter(occupiedSeatUsers).apply {
            setOnItemClickListener { _, _, position ->
                val onMicUserInfoBean = getItemOrNull(position) ?: return@setOnItemClickListener
                setData(position, onMicUserInfoBean.copy(isSelected = !onMicUserInfoBean.isSelected))
                isSelectAllUser = data.all { it.isSelected }
                updateSelectAllView()
            }
        }
    }
    /**
     * Scoped to this dialog, so a fresh profile view model comes with each dialog.
     */
    private val mViewModel by viewModels<ChatRoomRoomDetailsViewModel>()
    /**
     * Scoped to the parent fragment so the @ mention reaches the parent's input;
     * requireParentFragment throws if the dialog was not shown from a fragment's
     * childFragmentManager.
     */
    private val followViewModel: ChatRoomFollowViewModel by viewModels({ requireParentFragment() })
    private val userOperateViewModel: ChatRoomUserOperateViewModel by viewModels()
    private val userEmptyCounterViewModel: ChatRoomEmptyCounterViewModel by viewModels()
    //与送礼物相关
    private val giftViewModel: ChatRoomGiftViewModel by viewModels({ requireParentFragment() })
    /**
     * Reads mRoomId at first access, so it must first be touched after initArgs;
     * setGiftContentFragment is the first caller in the normal order.
     */
    private val giftPanelFragment: GiftBasicGiftPanelFragment by lazy {
        val userId = AppAccountHelper.userId
        GiftBasicGiftPanelFragment.newInstance(mRoomId, userId, false, true, "用户资料卡", sendGiftClickCallback, giftItemClickCallback)
    }
    /**
     * On the card page the gift goes to mTargetUserId. On the manage page it goes to every
     * selected seat user in one request, e.g. selected ids 12 and 34 give one sendGift call with
     * both ids. With nothing selected, 0 is passed, which fails the positive-id check, so no
     * request is made and only a toast appears.
     */
    private val sendGiftClickCallback by lazy {
        object : SendGiftBtnClickCallback {
            override fun onSendGiftClick(giftNum: Int, giftInfo: GiftItemInfoBean?) {
                if (showInfoCard) {
                    handleSendGiftClick(giftNum, mTargetUserId, giftInfo)
                } else {
                    // 用户管理页面时送给选中的麦上用户
                    val selectedUserIds = occupiedSeatUserAdapter.data.filter { it.isSelected }.map { it.userId }
                    if (selectedUserIds.isEmpty()) {
                        handleSendGiftClick(giftNum, 0L, giftInfo)
                    } else {
                        requestSendGift(giftNum, selectedUserIds, giftInfo)
                    }
                }
            }
        }
    }
    private val giftItemClickCallback by lazy {
        object : GiftItemClickCallback {
            override fun onGiftItemClick(giftInfo: GiftItemInfoBean?) {
            }
        }
    }
    /**
     * Null until the ViewStub is inflated by ensureGiftDeliveringView; a non-null value marks the
     * stub as used, since a ViewStub can be inflated only once.
     */
    private var giftDeliveringViewBinding: ChatroomViewStubGiftDeliveringBinding? = null

    /**
     * Built with its constructor rather than through viewModels, so it lives as long as this
     * dialog instance and is not kept by a ViewModelStore.
     */
    private val micManageViewModel: GlobalChatRoomMicManageViewModel by lazy {
        GlobalChatRoomMicManageViewModel()
    }

    /**
     * TheRouter returns null when no IAppService is registered; every use goes through ?. and then
     * does nothing.
     */
    private val appModuleRouter: IAppService? by lazy {
        TheRouter.get(IAppService::class.java)
    }

    override fun getDialogWidth(): Int {
        return dialogWidth
    }

    override fun onCreateContentView(): Any {
        // mBinding is only set here. Every method that touches it, including
        // updateOccupiedSeatUserAdapter on the manage page, must run after the content view is
        // created.
        mBinding = ChatroomDialogUserInfoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * initArgs must come first because each later step reads the fields it fills; the seat list is
     * filled last so it can override the seat-area visibility set by initCardInfo.
     */
    override fun initView(rootView: View, savedViewState: Bundle?) {
        initArgs()
        initCardInfo()
        registerViewClick()
        initView()
        initOccupiedSeatUserAdapter(occupiedSeatUsers)
    }

    override fun initData() {
        // Observers use the fragment itself as lifecycle owner, so they stay active until the
        // dialog is destroyed.
        observeLiveDataChange()
        if (showInfoCard) {
            mViewModel.requestUserInfoCard(mRoomId, mTargetUserId)
        }
    }

    override fun lazyLoad() {
        //礼物连送状态
        initGiftDeliveringView()
    }

    private fun initArgs() {
        // Each getter falls back to the field's current value, so a missing key keeps the default
        // declared above.
        arguments?.run {
            isRoomOwner = getBoolean("room_user_owner", isRoomOwner)
            isRoomManager = getBoolean("room_user_manage", isRoomManager)
            mRoomId = getLong("intent_room_id", mRoomId)
            mTargetUserId = getLong("intent_user_id", mTargetUserId)
            showInfoCard = getBoolean("intent_page_status", showInfoCard)
            isMuteVoice = getBoolean(KEY_MUTE_STATUS, isMuteVoice)
            mCurrSeatNum = getInt("room_user_seat", mCurrSeatNum)
            mRoomLogTag = getString("room_log_tag", mRoomLogTag)
            mSource = getString("intent_open_source", mSource)
        }
    }

    /**
     * For the user's own card, the gift panel is left out and the down-mic button appears only if
     * the user holds a seat. For anyone else, the gift panel is added and down-mic is hidden. The
     * operation row is hidden on one's own card.
     */
    private fun initCardInfo() {
        val userSelf = AppAccountHelper.isUserSelf(mTargetUserId)
        if (showInfoCard) {
            mBinding.tvAtUser.text = "@TA"
            updateUserCardInfoViewStatus(true)
            mBinding.cosOperationParent.isVisible = !userSelf
        } else {
            updateUserCardInfoViewStatus(false)
        }
        if (userSelf) {
            mBinding.fcGiftContainer.isGone = true
            mBinding.btDownMic.isVisible = isOnMic()
        } else {
            mBinding.btDownMic.isGone = true
            setGiftContentFragment()
            mBinding.fcGiftContainer.isVisible = true
        }
        //用户管理页面才展示麦上用户选择UI
        mBinding.llSeatUser.isVisible = !showInfoCard
    }

    private fun initOccupiedSeatUserAdapter(seatUsers: List<ChatRoomMicUserInfoBean>?) {
        // The card page has no seat list, so nothing here applies to it.
        if (showInfoCard) return
        //当麦上没有用户时，不展示底部全选麦上用户UI
        mBinding.tvNullSeatUser.isGone = !seatUsers.isNullOrEmpty()
        mBinding.llSeatUser.isVisible = !seatUsers.isNullOrEmpty()
        // This method runs again on every seat update, so the adapter is attached only once.
        if (mBinding.rvSeatUser.adapter == null) {
            mBinding.rvSeatUser.adapter = occupiedSeatUserAdapter
        }
        val occupiedSeatDataWithoutOwner =
            seatUsers?.filterNot { AppAccountHelper.isUserSelf(it.userId) }?.toMutableList()
        mBinding.tvNullSeatUser.isGone = !occupiedSeatDataWithoutOwner.isNullOrEmpty()
        mBinding.llSeatUser.isVisible = !occupiedSeatDataWithoutOwner.isNullOrEmpty()
        occupiedSeatUserAdapter.setNewInstance(occupiedSeatDataWithoutOwner)
        mBinding.tvSelectAllUser.run {
            // Guards against adding a second listener when this method runs again from
            // updateOccupiedSeatUserAdapter.
            if (!hasOnClickListeners()) {
                setOnClickListener {
                    isSelectAllUser = !isSelectAllUser
                    updateSelectAllView()
                    // Rewrites every item with the new flag, so select-all both selects and clears
                    // everything.
                    occupiedSeatUserAdapter.setList(occupiedSeatUserAdapter.data.map { it.copy(isSelected = isSelectAllUser) })
                }
            }
        }
    }

    /**
     * The transaction is committed in the same chain; commit runs asynchronously, and replace with
     * the tag swaps any panel already in the container.
     */
    @SuppressLint("CommitTransaction")
    private fun setGiftContentFragment() {
        childFragmentManager.beginTransaction()
            .replace(mBinding.fcGiftContainer.id, giftPanelFragment, "GiftBasicGiftPanelFragment").commit()
    }

    /**
     * Main color when everything is selected, otherwise a fixed dark color.
     */
    private fun updateSelectAllView() {
        mBinding.tvSelectAllUser.delegate.setBackgroundColor(
            if (isSelectAllUser) ArmsUtils.getColor(R.color.main_color) else Color.parseColor("#29294F")
        )
    }

    private fun registerViewClick() {
        // Dismisses on a tap of the outer layout.
        mBinding.llRootView.click {
            dismiss()
        }
        mBinding.ivAvatar.click {
            appModuleRouter?.startPersonaHomeActivity(requireActivity(), mTargetUserId.toString(), "语聊房用户资料卡")
        }
        // Nothing happens until a profile has loaded; the current follow flag chooses between
        // unfollow and follow.
        mBinding.llUserLikeContainer.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                if (it.follow) {
                    mViewModel.cancelFollow(it.userId)
                } else {
                    mViewModel.follow(it.userId)
                }
            }
        }
        // Uses the name shown on the card as the mention text, then closes the dialog.
        mBinding.tvAtUser.setOnClickListener {
            followViewModel.addAtUserInfo(mTargetUserId, mBinding.tvUserName.text.toString(), true)
            dismiss()
        }
        // Family, chat and gift-wall taps all read the loaded profile, so they do nothing before
        // the request returns, and also do nothing when no IAppService is registered.
        mBinding.llChatUserContainer.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter?.startChatActivity(
                    requireActivity(),
                    it.userId.toString(),
                    it.userName,
                    it.userHeadImg,
                    "语聊房资料卡"
                )
            }
        }
        mBinding.clFamily.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter?.startFamilyHomeActivity(
                    requireActivity(),
                    it.familyGroupNo
                )
            }
        }
        mBinding.clGiftWall.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter?.startMyWebPageActivity(requireActivity(), it.userGiftWallUrl, "礼物墙")
            }
        }
        mBinding.tvUserManage.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                showUserManagePop(it)
            }
        }
        // Passes 0 as the operator id; the manage action passes the current user's id instead.
        mBinding.btDownMic.setOnClickListener {
            handleDownMic(0)
            dismiss()
        }
        mBinding.addSendGiftUserIcon.setOnClickListener {

        }
    }

    private fun initGiftDeliveringView() {
        // No pair yet means a count of 0, which hides the combo view after inflating it.
        handleSendGiftTimes(
            giftViewModel.mLiveData4SendGiftConfigPair.value?.first,
            giftViewModel.mLiveData4SendGiftConfigPair.value?.second?.toInt() ?: 0
        )
    }

    private fun initView() {

    }

    private fun observeLiveDataChange() {
        // A null profile hides the profile views and the manage entry.
        mViewModel.mLiveData4UserInfo.observe(this) {
            it?.run {
                handleUserCardInfo(it)
            } ?: updateUserCardInfoViewStatus(false)
        }
        giftViewModel.mLiveData4SendGiftConfigPair.observe(this) {
            handleSendGiftTimes(it.first, it.second.toInt())
        }
        giftViewModel.mLiveData4SendGiftEffectTimeProgress.observe(this) {
            handleEffectTimeProgress(it)
        }
        // Each send result updates the panel's coin total and the sent gift item.
        giftViewModel.mLiveData4SendGiftResult.observe(this) {
            giftPanelFragment.updateTotalCoins(it.totalCoins)
            giftPanelFragment.updateGiftItem(it.sendGiftId, it.giftInfo)
        }
    }

    /**连送连对进度**/
    private fun handleEffectTimeProgress(progress: Int) {
        // The stub is inflated on demand so the progress bar exists before it is written.
        ensureGiftDeliveringView()
        giftDeliveringViewBinding?.pbDeliverCountdown?.progress = progress
    }

    /**连送连对倒计时进行中礼物逻辑**/
    private fun handleSendGiftTimes(giftInfo: GiftItemInfoBean?, sendTimes: Int) {
        ensureGiftDeliveringView()
        giftDeliveringViewBinding?.run {
            // 送礼物时触发礼物续牌逻辑
            if (sendTimes > 0) {
                root.isVisible = true
                tvGiftDeliverTimes.text = "$sendTimes "//此处需要加个空格
                giftViewModel.playGiftDeliverScaleAnim(llGiftDeliverTimes)
                ImageLoaderUtils.loadCircleIcon(ivGiftIcon, giftInfo?.giftIcon.orEmpty())
            } else {
                root.isGone = true
            }
        }
    }

    /**加载礼物连送组件**/
    private fun ensureGiftDeliveringView() {
        if (giftDeliveringViewBinding == null) {
            mBinding.viewStubGiftDelivering.setOnInflateListener { _, inflated ->
                giftDeliveringViewBinding = ChatroomViewStubGiftDeliveringBinding.bind(inflated)
                giftDeliveringViewBinding?.run {
                    inflatedGiftDeliveringView(this)
                }
            }
            mBinding.viewStubGiftDelivering.inflate()
        }
    }

    private fun inflatedGiftDeliveringView(viewBinding: ChatroomViewStubGiftDeliveringBinding) {
        // A tap on the countdown plays the beat animation and sends the same gift again.
        viewBinding.pbDeliverCountdown.setOnClickListener {
            handleGiftBtnBeatEffect(viewBinding.svgaDeliverSend, true)
            giftViewModel.continueSendGift()
        }
        viewBinding.svgaDeliverSend.callback = object : SVGACallback {
            // Hides the animation view once the animation ends, so each tap shows it again from
            // start.
            override fun onFinished() {
                handleGiftBtnBeatEffect(viewBinding.svgaDeliverSend, false)
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
    }

    /**
     * Fills every profile view from the loaded bean; the card shows charm level for female users
     * and wealth level for all others.
     */
    private fun handleUserCardInfo(userInfo: ChatRoomUserInfoBean) {
        mBinding.run {
            tvUserName.text = userInfo.userName
            ivAvatar.setAvatar(userInfo.userHeadImg, userInfo.sex, userInfo.headBox)
            if (AppAccountHelper.isFemale(userInfo.sex)) {
                ivUserSex.setImageResource(R.mipmap.sex_con0)
            } else {
                ivUserSex.setImageResource(R.mipmap.sex_con1)
            }
            tvUserAge.text = userInfo.age.toString()
            //个人认证
            llUserCertification.isVisible = userInfo.realPersonalAuth
            //所在地
            tvUserLocation.text = userInfo.location
            llUserLocation.isVisible = userInfo.location.isNotBlank()
            //身份
            when (userInfo.roomRole) {
                // Role 10 gets the manager icon and 20 the owner icon; any other role clears and
                // hides the icon.
                10 -> {
                    ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
                    ivUserIdentity.isVisible = true
                }
                20 -> {
                    ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
                    ivUserIdentity.isVisible = true
                }
                else -> {
                    ivUserIdentity.setImageResource(0)
                    ivUserIdentity.isGone = true
                }
            }
            //礼物墙
            tvGiftWallInfo.text = "已点亮" + userInfo.lightGiftNum + "/" + userInfo.totalGiftNum
            // 家族
            if (userInfo.familyId > 0) {
                ImageLoaderUtils.loadCircleIcon(ivFamilyAvatar, userInfo.familyCover)
                tvFamilyName.text = userInfo.familyName
                tvFamilyInfo.text = "家族ID：" + userInfo.familyId
                clFamily.isVisible = true
            } else {
                clFamily.isGone = true
            }
            // The like container is visible only on the card page, so follow state is updated only
            // there.
            if (llUserLikeContainer.isVisible) {
                handleFollow(userInfo.follow)
            }
            tvUserManage.isVisible = getUserManageShowStatus(userInfo.roomRole)
            if (AppAccountHelper.isFemale(userInfo.sex)) {
                // show user charm grade
                cosUserGrade.isVisible = userInfo.charmLevel >= 0
                if (userInfo.charmLevel >= 0) {
                    tvUserGrade.text = "${userInfo.charmLevel}"
                    val bgId = ChatResourceLoader.getChatRoomCharmLevelBg(userInfo.charmLevel)
                    ImageLoaderUtils.loadRoundIcon(ivUserGrade, bgId, placeholder = R.mipmap.mine_grade_default_bg)
                }
            } else {
                // show user wealth grade
                cosUserGrade.isVisible = userInfo.wealthLevel >= 0
                if (userInfo.wealthLevel >= 0) {
                    tvUserGrade.text = "${userInfo.wealthLevel}"
                    val bgId = ChatResourceLoader.getChatRoomWealthLevelBg(userInfo.wealthLevel)
                    ImageLoaderUtils.loadRoundIcon(ivUserGrade, bgId, placeholder = R.mipmap.mine_grade_default_bg)
                }
            }
        }
    }

    /**
     * The owner can manage anyone; a manager only roles below 10. For example, a manager viewing
     * role 0 gets true, but role 10 or 20 gets false, and a plain member always gets false.
     */
    private fun getUserManageShowStatus(userRole: Int): Boolean {
        // 房管只能管理身份低于房管(10)的用户
        if ((isRoomOwner) || (isRoomManager && 10 > userRole)) {
            return true
        }
        return false
    }

    private fun handleFollow(isFollow: Boolean) {
        if (isFollow) {
            mBinding.tvLikeStatus.text = "已喜欢"
            mBinding.ivLike.setImageResource(R.mipmap.mine_liked_ic)
        } else {
            mBinding.tvLikeStatus.text = "喜欢"
            mBinding.ivLike.setImageResource(R.mipmap.mine_like_ic)
        }
    }

    internal fun handleSendGiftClick(giftNum: Int, targetUserId: Long, giftInfo: GiftItemInfoBean?) {
        // A positive id is sent as a one-item list; any other id sends nothing and only shows a
        // toast.
        if (targetUserId > 0) {
            //请求送礼物
            requestSendGift(giftNum, listOf(targetUserId), giftInfo)
        } else if (AppAccountHelper.isUserSelf(targetUserId)) {
            ToastUtil.showToast("不能送给自己哦~")
        } else {
            ToastUtil.showToast("请选择需要赠送的对象")
        }
    }

    internal fun requestSendGift(
        giftNum: Int,
        targetUserIds: List<Long>,
        giftInfo: GiftItemInfoBean?
    ) {
        // The result comes back through mLiveData4SendGiftResult, which is observed in
        // observeLiveDataChange.
        giftViewModel.sendGift(
            mRoomId,
            targetUserIds,
            mRoomLogTag,
            giftInfo,
            giftNum
        )
    }

    /**
     * Builds a new popup on each open, so its labels always match the current bean. The bubble
     * sits above the manage entry, 8dp from the border and shifted 16dp left, and it is shown on
     * childFragmentManager.
     */
    private fun showUserManagePop(userInfo: ChatRoomUserInfoBean) {
        val bubbleConfigStyle = BubbleConfigStyle()
        val factory = LayoutInflater.from(requireContext())
        val viewBinding = ChatroomDialogChatPopUserManageBinding.inflate(factory, null, false)
        setUserManageView(viewBinding, userInfo)
        bubbleConfigStyle.contentView = viewBinding.root
        bubbleConfigStyle.clickedView = mBinding.tvUserManage
        bubbleConfigStyle.showPosition = Gravity.TOP
        bubbleConfigStyle.borderMargin = ArmsUtils.dp2px(8f)
        bubbleConfigStyle.offsetX = -ArmsUtils.dp2px(16f)
        bubbleConfigStyle.bubbleBackgroundColor = ArmsUtils.getColor(R.color.chatroom_manage_pop_color)
        bubbleConfigStyle.bubbleBorderColor = ArmsUtils.getColor(R.color.chatroom_manage_pop_color)
        userManageDialog = CommonBubbleDialog.newInstance(bubbleConfigStyle, "语聊房资料卡")
        userManageDialog?.show(childFragmentManager, "UserManageBubbleDialog")
    }

    /**
     * Sets up each popup entry and its click action; all of them except close-mic go through a
     * confirm dialog first.
     */
    private fun setUserManageView(
        viewBinding: ChatroomDialogChatPopUserManageBinding,
        userInfo: ChatRoomUserInfoBean
    ) {
        val userSelf = AppAccountHelper.isUserSelf(mTargetUserId)
        //设为管理员
        if (isRoomOwner && !userSelf) {
            viewBinding.tvSetAdmin.isVisible = true
            val roomRole = userInfo.roomRole
            var adminUserType = 0
            when (roomRole) {
                10 -> {
                    viewBinding.tvSetAdmin.text = "取消管理"
                    adminUserType = 2
                }
                0 -> {
                    viewBinding.tvSetAdmin.text = "设为管理"
                    adminUserType = 1
                }
            }
            viewBinding.tvSetAdmin.setOnClickListener {
                closeUserManagePop()
                val operationText = viewBinding.tvSetAdmin.text.toString()
                // adminUserType is captured when the popup is built, so the prompt matches the
                // label shown.
                val content = StringBuilder().apply {
                    if (adminUserType == 1) {
                        append("设为 ")
                        append(userInfo.userName)
                        append(" 管理权限？")
                    } else {
                        append("取消 ")
                        append(userInfo.userName)
                        append(" 的管理权限？")
                    }
                }
                showOperationTipDialog(userInfo, operationText, content.toString(), MANAGE_TYPE_SET_ADMIN)
            }
        } else {
            viewBinding.tvSetAdmin.isGone = true
        }
        //清空心动值、闭麦
        if (isRoomOwner && userSelf) {
            if (isOnMic()) {
                handleClearHeart(viewBinding.tvClearHeart, userInfo)
            }
            viewBinding.tvCloseMic.isGone = true
            viewBinding.llUserOperation.isGone = true
        } else {
            // Clear-heart gets a listener only when the target is on a seat; close-mic flips its
            // label from isMuteVoice and acts at once with no confirm dialog.
            if (isOnMic()) {
                handleClearHeart(viewBinding.tvClearHeart, userInfo)
                if (isMuteVoice) {
                    viewBinding.tvCloseMic.text = "开麦"
                } else {
                    viewBinding.tvCloseMic.text = "闭麦"
                }
                viewBinding.tvCloseMic.setOnClickListener {
                    closeUserManagePop()
                    handleUserManagerAction(userInfo, MANAGE_TYPE_CLOSE_MIC)
                }
                viewBinding.tvDownloadMic.text = "抱TA下麦"
                viewBinding.llMicOperation.isVisible = true
            } else {
                viewBinding.tvDownloadMic.text = "抱TA上麦"
                viewBinding.llMicOperation.isGone = true
            }
            viewBinding.tvCloseMic.isVisible = true
            viewBinding.llUserOperation.isVisible = true
        }
        //禁言
        if (userInfo.mute) {
            viewBinding.tvMute.text = "取消禁言"
        } else {
            viewBinding.tvMute.text = "禁言"
        }
        // Title and body are read from userInfo.mute at click time, so they follow the flip made
        // after a confirmed mute.
        viewBinding.tvMute.setOnClickListener {
            closeUserManagePop()
            val operationText = StringBuilder().apply {
                if (!userInfo.mute) {
                    append("对 ")
                    append(userInfo.userName)
                    append(" 房间禁言")
                } else {
                    append("取消 ")
                    append(userInfo.userName)
                    append(" 的房间禁言")
                }
            }
            val content = if (!userInfo.mute) {
                "被禁言后，" + userInfo.muteTimeStr + "内无法上麦及公屏聊天"
            } else {
                "取消后可正常上麦及公屏聊天"
            }
            showOperationTipDialog(userInfo, operationText.toString(), content, MANAGE_TYPE_MUTE_USER)
        }
        //踢出房间
        viewBinding.tvKick.setOnClickListener {
            closeUserManagePop()
            showOperationTipDialog(userInfo, "踢出房间", "\"${userInfo.userName}\"" + "被踢出后，" + "${userInfo.kickTimeStr}" + "内无法进入该房间", MANAGE_TYPE_KICK_USER)
        }
        //抱下麦、抱上麦
        viewBinding.tvDownloadMic.setOnClickListener {
            closeUserManagePop()
            val operationText = viewBinding.tvDownloadMic.text.toString()
            showOperationTipDialog(userInfo, operationText, "是否抱\"${userInfo.userName}\" ${if (isOnMic()) "下麦" else "上麦"}？", MANAGE_TYPE_SET_MIC)
        }
    }

    private fun closeUserManagePop() {
        // Closes the popup before a confirm dialog opens so the two don't stack; a no-op if none
        // was shown.
        userManageDialog?.dismiss()
    }

    /**
     * 抱下麦
     */
    private fun handleDownMic(optUid: Long) {
        // Uses the seat number from the arguments; optUid is 0 for the down-mic button and the
        // current user's id for the manage action.
        micManageViewModel.requestDownMic(
            mTargetUserId,
            mRoomId,
            mCurrSeatNum,
            optUid
        )
    }

    /**点亮动画效果**/
    private fun handleGiftBtnBeatEffect(svgaDeliverSend: SVGAImageView, start: Boolean) {
        // true shows and plays the animation; false only hides the view.
        if (start) {
            svgaDeliverSend.isVisible = true
            svgaDeliverSend.startAnimation()
        } else {
            svgaDeliverSend.isGone = true
        }
    }

    private fun handleClearHeart(tvClearHeart: TextView, userInfo: ChatRoomUserInfoBean) {
        // Only attaches the action; nothing is sent until the confirm dialog is accepted.
        tvClearHeart.setOnClickListener {
            closeUserManagePop()
            showOperationTipDialog(userInfo, "清空心动值", "是否清空\"${userInfo.userName}\"的心动值？", MANAGE_TYPE_CLEAN_HEART)
        }
    }

    private fun showOperationTipDialog(
        userInfo: ChatRoomUserInfoBean,
        tipsTitle: String,
        tipsContent: String,
        type: Int
    ) {
        val commonTipsDialogConfig = CommonTipsDialogConfig(
            tipsTitle, tipsContent,
            "再想想", "确定",
            false, 0, true, true
        )
        // The action runs only on "确定"; "再想想" closes the dialog without doing anything.
        val dialog = CommonTipsDialog.newInstance(
            commonTipsDialogConfig, "用户资料卡管理"
        ) { confirm ->
            if (confirm) {
                handleUserManagerAction(userInfo, type)
            }
        }
        dialog.show(childFragmentManager, "MuteUserTipDialog")
    }

    /**
     * Sends the request for type; admin, mute and close-mic also flip local state right away
     * without waiting for a reply, so the next popup shows the new labels.
     */
    private fun handleUserManagerAction(userInfo: ChatRoomUserInfoBean, type: Int) {
        when (type) {
            MANAGE_TYPE_SET_ADMIN -> {
                // 10 为房管身份，0 为普通用户
                val targetAdmin = 10 == userInfo.roomRole
                // Role 10 sends type 2 and the local role becomes 0; role 0 sends type 1 and
                // becomes 10.
                val operateType = if (targetAdmin) 2 else 1
                userOperateViewModel.operateAdminRequest(
                    0, mTargetUserId, operateType, mRoomId
                )
                userInfo.roomRole = if (targetAdmin) 0 else 10
            }
            MANAGE_TYPE_SET_MIC -> {
                if (isOnMic()) {
                    handleDownMic(AppAccountHelper.userId)
                } else {
                    micManageViewModel.requestOptUserOnMic(
                        mRoomId,
                        mTargetUserId,
                        AppAccountHelper.userId,
                        mRoomLogTag
                    )
                }
            }
            MANAGE_TYPE_KICK_USER -> {
                micManageViewModel.requestKickUser(
                    mRoomId, mTargetUserId,
                    AppAccountHelper.userId, mRoomLogTag
                )
            }
            MANAGE_TYPE_MUTE_USER -> {
                // A muted user sends type 2 and becomes unmuted; an unmuted one sends type 1.
                val operateType = if (userInfo.mute) 2 else 1
                userOperateViewModel.operateMuteRequest(0, mTargetUserId, operateType, mRoomId)
                userInfo.mute = !userInfo.mute
            }
            MANAGE_TYPE_CLOSE_MIC -> {
                val operateType = if (isMuteVoice) 2 else 1
                micManageViewModel.requestMuteMic(mRoomId, AppAccountHelper.userId, mCurrSeatNum, operateType)
                isMuteVoice = !isMuteVoice
            }
            MANAGE_TYPE_CLEAN_HEART -> {
                userEmptyCounterViewModel.requestEmptyCounter(
                    mRoomId, AppAccountHelper.userId, mTargetUserId
                )
            }
        }
    }

    /**
     * Checks the unfiltered list, so it also finds the current user; a null list counts as off the
     * seats.
     */
    private fun isOnMic(): Boolean {
        //当前操作的用户是否在麦上
        return occupiedSeatUsers?.find { it.userId == mTargetUserId } != null
    }

    /**
     * Stores the list even on the card page, so isOnMic stays current. On the manage page it keeps
     * existing selections by user id and drops duplicate ids, keeping the first. For example, with
     * A selected, the list [A, C, A] becomes A selected and C not. Must run after the view is
     * created.
     */
    fun updateOccupiedSeatUserAdapter(seatUsers: List<ChatRoomMicUserInfoBean>?) {
        this.occupiedSeatUsers = seatUsers.orEmpty()
        if (showInfoCard) return
        if (seatUsers.isNullOrEmpty()) {
            mBinding.tvNullSeatUser.isVisible = true
            occupiedSeatUserAdapter.setNewInstance(null)
            mBinding.llSeatUser.isGone = true
        } else {
            val selectMap = occupiedSeatUserAdapter.data.associateBy { it.userId }
            val mergedList =
                seatUsers.orEmpty().distinctBy { it.userId }.map {
                    val existedItem = selectMap[it.userId]
                    it.copy(isSelected = existedItem?.isSelected == true)
                }
            initOccupiedSeatUserAdapter(mergedList)
            // Judged on the listed users, the current user being filtered out of the list.
            isSelectAllUser = occupiedSeatUserAdapter.data.all { it.isSelected }
            updateSelectAllView()
        }
    }

    /**
     * Shows the profile part of the card (name, like, @, chat, gift wall) when true; hides it in
     * the user-manage page or when no profile could be loaded.
     */
    private fun updateUserCardInfoViewStatus(show: Boolean) {
        mBinding.llUserLikeContainer.isVisible = show
        mBinding.tvAtUser.isVisible = show
        mBinding.llChatUserContainer.isVisible = show
        mBinding.clGiftWall.isVisible = show
        // Only hides; showing leaves the manage entry as it is, since handleUserCardInfo decides
        // it from the loaded role.
        if (!show) mBinding.tvUserManage.isGone = true
    }

    /**
     * Each type code is carried through the confirm dialog to handleUserManagerAction, so all the
     * codes must stay distinct.
     */
    companion object {
        //用户管理操作类型
        const val MANAGE_TYPE_SET_ADMIN = 1001
        const val MANAGE_TYPE_SET_MIC = 1002
        const val MANAGE_TYPE_CLEAN_HEART = 1003
        const val MANAGE_TYPE_KICK_USER = 1004
        const val MANAGE_TYPE_MUTE_USER = 1005
        const val MANAGE_TYPE_CLOSE_MIC = 1006

        const val KEY_MUTE_STATUS = "Key_Mute_Status"

        /**
         * The keys must match those read in initArgs. The seat list is set on the field instead of
         * the Bundle, so it is not part of the saved arguments.
         */
        fun newInstance(
            isRoomOwner: Boolean,
            isRoomManager: Boolean,
            roomId: Long,
            targetUserId: Long,
            seatNum: Int,
            isMicMute: Boolean,
            pageStatus: Boolean,
            logTag: String,
            occupiedSeatUsers: List<ChatRoomMicUserInfoBean>,
            source: String
        ): ChatRoomUserInfoDialog {
            val chatRoomUserInfoDialog = ChatRoomUserInfoDialog()
            chatRoomUserInfoDialog.arguments = Bundle().apply {
                putBoolean("room_user_owner", isRoomOwner)
                putBoolean("room_user_manage", isRoomManager)
                putLong("intent_room_id", roomId)
                putLong("intent_user_id", targetUserId)
                putInt("room_user_seat", seatNum)
                putBoolean("intent_page_status", pageStatus)
                putBoolean(KEY_MUTE_STATUS, isMicMute)
                putString("room_log_tag", logTag)
                putString("intent_open_source", source)
            }
            chatRoomUserInfoDialog.occupiedSeatUsers = occupiedSeatUsers
            chatRoomUserInfoDialog.config = ConfigStyle.BOTTOM.apply {
                dimAmount = 0f
                setCancelable(true) // 点击返回键可以取消弹窗
                setCanceledOnTouchOutside(true) // 点击弹窗以外的区域可以取消弹窗
            }
            return chatRoomUserInfoDialog
        }
    }
}
