/*
 * Shows one full ranking page whose rank type, date type and source come from the arguments that
 * newInstance writes. On lazy load it asks ChatRoomRankViewModel for the first page. Each refresh
 * sends its first three entries to fixed podium views and the rest to ChatRoomFullRankAdapter,
 * while load-more results are appended to the adapter. Separate LiveData streams feed the viewer's
 * own ranking row, drive a loading dialog that only the first load shows, and report errors or
 * empty results, which clear the podium and give the adapter an empty or retry view. mRoomRankType
 * selects the unit text, level icon source, row background and whether entries open a chat room.
 */
package com.daltavia.module_chatroom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomFullRankAdapter
import com.daltavia.module_chatroom.bean.ChatRoomRankBean
import com.daltavia.module_chatroom.databinding.ChatroomEmptyUserBinding
import com.daltavia.module_chatroom.databinding.ChatroomFragmentChatRoomFullRankBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomRankViewModel
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.widget.loading.ShapeLoadingDialog
import com.daltavia.widget.statusview.PageStatusEnum

class ChatRoomFullRankFragment : BaseListFragment() {

    companion object {
        /**
         * The three keys written here must match the ones initArgs reads; tabType becomes
         * mRoomRankType, which drives every type-dependent branch below.
         */
        fun newInstance(
            source: String,
            tabType: Int,
            rankDateType: Int
        ): ChatRoomFullRankFragment {
            val args = Bundle().apply {
                putString("intent_open_source", source)
                putInt("intent_tab_type", tabType)
                putInt("rank_date_type", rankDateType)
            }
            return ChatRoomFullRankFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var mBinding: ChatroomFragmentChatRoomFullRankBinding
    /**
     * Both rank fields stay 0 when no arguments are set. Type 0 falls to the else branches: the
     * default unit, no level icon path, the room background, and no room entry on click.
     */
    private var mRankDateType = 0
    private var mRoomRankType = 0
    /**
     * Lets only the first LOADING status show the dialog, so later loads such as retries do not
     * pop it up again.
     */
    private var isInit = true
    private var mSource = ""
    override fun getRefreshLayout(): SmartRefreshLayout? {
        return null
    }

    /**
     * Scoped to this fragment, so each tab instance keeps its own rank arguments and pages.
     */
    private val mViewModel: ChatRoomRankViewModel by viewModels()
    override fun getListViewModel(): ChatRoomRankViewModel {
        return mViewModel
    }

    override fun getRecycleView(): RecyclerView {
        return mBinding.recyclerView
    }

    /**
     * Lazy, so the type is captured on first access, which happens in initRecycle after initArgs.
     * Touching the adapter before initArgs would freeze the type at 0.
     */
    private val mAdapter: ChatRoomFullRankAdapter by lazy {
        ChatRoomFullRankAdapter(mRoomRankType)
    }

    /**
     * requireContext throws if the fragment is not attached, so the dialog must first be used only
     * after attachment.
     */
    private val loadingDialog: ShapeLoadingDialog by lazy {
        ShapeLoadingDialog.Builder(requireContext()).create()
    }

    /**
     * Inflated with the RecyclerView as parent only for layout params and not attached. The same
     * instance serves both the empty and the error state.
     */
    private val emptyViewBinding: ChatroomEmptyUserBinding by lazy {
        ChatroomEmptyUserBinding.inflate(
            LayoutInflater.from(context),
            mBinding.recyclerView,
            false
        )
    }

    override fun onCreateContentView(): Any {
        // mBinding is lateinit, so getRecycleView and every view helper below depend on this
        // running first.
        mBinding = ChatroomFragmentChatRoomFullRankBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // initArgs must come before initRecycle, because initRecycle creates the adapter with the
        // rank type.
        initArgs()
        initPageState()
        initRecycle()
        registerViewClick()
    }

    private fun initArgs() {
        arguments?.let {
            mSource = it.getString("intent_open_source", mSource)
            mRoomRankType = it.getInt("intent_tab_type", mRoomRankType)
            mRankDateType = it.getInt("rank_date_type", mRankDateType)
        }
    }

    private fun initRecycle() {
        mBinding.recyclerView.adapter = mAdapter
        // Positions refer to the adapter's data, which excludes the three podium entries. Only
        // room ranks with an open room react to a tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = this.mAdapter.getItem(position)
            if (isRoomRank() && item.roomOpen)
                enterChatRoomAct(item.id)
        }
    }

    override fun initData() {
        observePageListChange()
        observeLiveDataChange()
    }

    override fun lazyLoad() {
        loadPageData(true)
    }


    private fun loadPageData(isRefresh: Boolean) {
        // The rank and date type are pushed again on every load, so a retry repeats the same query
        // as the first load.
        mViewModel.initRankArgs(0, mRoomRankType, mRankDateType, true)
        mViewModel.requestPageData(isRefresh)
    }

    @SuppressLint("SetTextI18n")
    private fun initPageState() {
        // Any status other than LOADING hides the dialog, so it closes whether the load ended in
        // data, empty or error.
        mViewModel.mLiveData4PageStatus.observe(this) {
            if (it == PageStatusEnum.LOADING) {
                if (isInit) {
                    loadingDialog.showLoading()
                    isInit = false
                }
            } else {
                loadingDialog.hideLoading()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveDataChange() {
        // Each emission redraws the viewer's own row at the bottom of the page.
        mViewModel.mLiveDataMyRanking.observe(this) {
            handleMyRankData(it)
        }
    }

    private fun observePageListChange() {
        //刷新数据变化的监听
        mViewModel.mLiveData4Refresh.observe(this) {
            handleRankData(it)
        }

        // Load-more pages are appended after the existing rows and never touch the podium.
        mViewModel.mLiveData4LoadMore.observe(this) {
            mAdapter.addData(it)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            // An empty list makes updateTopThreeView give all three podium places the placeholder
            // before the empty or error view is set.
            updateTopThreeView(ArrayList())
            handleErrorOrEmptyView(it.first, it.second)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleMyRankData(myRankItem: ChatRoomRankBean) {
        // Room ranks use the room grade views and the others use the user grade views. showIdView
        // hides the unused set first.
        val (cosLayout, ivGrade, tvGrade) =
            if (mRoomRankType == 3 || mRoomRankType == 4) {
                Triple(mBinding.cosRoomGrade, mBinding.ivRoomGrade, mBinding.tvRoomGrade)
            } else {
                Triple(mBinding.cosUserGrade, mBinding.ivMyUserGrade, mBinding.tvMyUserGrade)
            }

        // Must run before handleRankItem so that showLevelInfo can make the chosen grade views
        // visible again afterwards.
        showIdView()
        handleRankItem(
            myRankItem,
            mBinding.tvMyName,
            mBinding.ivMyAvatar,
            mBinding.tvMyTotal,
            cosLayout,
            ivGrade,
            tvGrade,
            mBinding.svgaRoomLiveMy,
            true
        )
        // Ranks of 0 or below show "--". Rank 5 shows "5".
        mBinding.tvMyIndex.text = if (myRankItem.rank > 0) myRankItem.rank.toString() else "--"
        val unit = getRankUnitText()
        // A ranked entry shows its gap to the rank above, and an unranked one shows its gap to
        // getting on the list. For example, type 3 with rank 4 and needValue 120 gives
        // "比上一名差120星光值".
        mBinding.tvMyDifference.text =
            if (myRankItem.rank > 0) "比上一名差${myRankItem.needValue}$unit" else "距上榜差${myRankItem.needValue}$unit"
        // First place has nobody above it, so the gap line is hidden.
        mBinding.tvMyDifference.visibility = if (myRankItem.rank == 1) View.GONE else View.VISIBLE

        // Runs after showIdView and sets the online count again: shown with onlineNum for room
        // ranks, hidden otherwise.
        handleOnlineCountVisibility(myRankItem)
    }

    private fun handleOnlineCountVisibility(myRankItem: ChatRoomRankBean) {
        if (mRoomRankType == 3 || mRoomRankType == 4) {
            mBinding.tvMyOnlineCount.visibility = View.VISIBLE
            mBinding.tvMyOnlineCount.text = "在线人数: ${myRankItem.onlineNum}"
        } else {
            mBinding.tvMyOnlineCount.visibility = View.GONE
        }
    }

    /**
     * 房间榜中房间开启时显示在房间的标记，点击进入房间
     */
    private fun handleRankLive(svgaRoomLive: SVGAImageView, roomOpen: Boolean, roomId: Long) {
        // Called with roomOpen false for empty podium places, which always lands in the else
        // branch.
        if (isRoomRank() && roomOpen) {
            svgaRoomLive.startAnimation()
            svgaRoomLive.visibility = View.VISIBLE
            svgaRoomLive.click {
                enterChatRoomAct(roomId)
            }
            // Restarts the animation when the view is re-attached and stops it on detach, so
            // off-screen podium views do not keep animating. Added once per view, not per refresh.
            if (svgaRoomLive.getTag(R.id.svgaRoomLive) == null) {
                svgaRoomLive.setTag(R.id.svgaRoomLive, true)
                svgaRoomLive.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        svgaRoomLive.startAnimation()
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        svgaRoomLive.stopAnimation()
                    }
                })
            }
        } else {
            // A closed room or non-room rank stops the animation and hides the badge, so a view
            // reused across refreshes keeps no stale badge.
            svgaRoomLive.stopAnimation()
            svgaRoomLive.visibility = View.GONE
        }
    }

    /**
     * Example: 10 entries put indexes 0 to 2 on the podium and 7 rows in the adapter. With 2
     * entries, both go to the podium, the third place gets the placeholder and the adapter gets an
     * empty list. The tail is copied into list, and the podium slice is a subList view of
     * rankList.
     */
    private fun handleRankData(rankList: List<ChatRoomRankBean>) {
        val list = ArrayList<ChatRoomRankBean>()
        val topRankList = if (rankList.size > 3) {
            list.addAll(rankList.subList(3, rankList.size))
            rankList.subList(0, 3)
        } else {
            rankList
        }
        updateTopThreeView(topRankList)
        mAdapter.setNewInstance(list)
    }

    @SuppressLint("SetTextI18n")
    private fun showEmptyRankItem(
        tvName: TextView,
        ivAvatar: ImageView,
        tvContribution: TextView,
        cosUserGrade: View
    ) {
        with(tvName) {
            text = "虚位以待"
        }
        with(ivAvatar) {
            ImageLoaderUtils.loadCircleIcon(this, "", Int.MIN_VALUE)
        }

        with(tvContribution) {
            text = ""
        }

        // INVISIBLE keeps the grade badge's space, so an empty podium place keeps the same layout
        // as a filled one.
        with(cosUserGrade) {
            visibility = View.INVISIBLE
        }
    }


    private fun updateTopThreeView(topRankList: List<ChatRoomRankBean>) {
        // getOrNull yields null past the end of the list, which makes handleRankItem draw the
        // placeholder for a missing place.
        topRankList.getOrNull(0).also {
            handleRankItem(
                it,
                mBinding.tvNameChampion,
                mBinding.ivAvatarChampion,
                mBinding.tvContributionChampion,
                mBinding.cosUserGradeChampion,
                mBinding.ivUserGradeChampion,
                mBinding.tvUserGradeChampion,
                mBinding.svgaRoomLiveChampion
            )
        }
        topRankList.getOrNull(1).also {
            handleRankItem(
                it,
                mBinding.tvNameSecond,
                mBinding.ivAvatarSecond,
                mBinding.tvContributionSecond,
                mBinding.cosUserGradeSecond,
                mBinding.ivUserGradeSecond,
                mBinding.tvUserGradeSecond,
                mBinding.svgaRoomLiveSecond
            )
        }
        topRankList.getOrNull(2).also {
            handleRankItem(
                it,
                mBinding.tvNameThird,
                mBinding.ivAvatarThird,
                mBinding.tvContributionThird,
                mBinding.cosUserGradeThird,
                mBinding.ivUserGradeThird,
                mBinding.tvUserGradeThird,
                mBinding.svgaRoomLiveThird
            )
        }
    }

    /**
     * isBottomItem is true only for the viewer's own row, and it switches the unit colour from
     * light-on-dark to dark.
     */
    private fun handleRankItem(
        rankBean: ChatRoomRankBean?,
        tvName: TextView,
        ivAvatar: ImageView,
        tvContribution: TextView,
        cosUserGrade: View,
        ivUserGrade: ImageView,
        tvUserGrade: TextView,
        svgaRoomLive: SVGAImageView,
        isBottomItem: Boolean = false
    ) {
        // A null entry shows the placeholder, skips level and contribution colour, and hides the
        // live-room badge a previous entry may have left.
        rankBean ?: run {
            // 处理为空的情况
            showEmptyRankItem(tvName, ivAvatar, tvContribution, cosUserGrade)
            handleRankLive(svgaRoomLive, false, 0L)
            return
        }

        showUserInfo(rankBean, tvName, ivAvatar)
        showContribution(rankBean, tvContribution, isBottomItem)
        showLevelInfo(rankBean, cosUserGrade, ivUserGrade, tvUserGrade)
        // Resets the own-row background from the rank type on every call, whichever view is being
        // filled.
        updateRankingBackground()
        handleRankLive(svgaRoomLive, rankBean.roomOpen, rankBean.id)
    }

    private fun showUserInfo(
        rankBean: ChatRoomRankBean,
        tvName: TextView,
        ivAvatar: ImageView,
    ) {
        with(tvName) {
            text = rankBean.name
        }
        with(ivAvatar) {
            ImageLoaderUtils.loadAvatarCircle(this, rankBean.img, rankBean.sex)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showContribution(
        rankBean: ChatRoomRankBean,
        tvContribution: TextView,
        isBottomItem: Boolean
    ) {
        with(tvContribution) {
            val unit = getRankUnitText()
            // With SpanUtils, the colour and 10dp size apply to the most recently appended
            // segment, so only the unit is styled and the number keeps the TextView's own style.
            text = SpanUtils().append(ChatRoomUtils.formatNumber(rankBean.value))
                .append(unit)
                .setForegroundColor(
                    ArmsUtils.getColor(
                        if (isBottomItem)
                            R.color.transparent_60_black
                        else R.color.transparent_30_white
                    )
                )
                .setFontSize(AppUtils.dip2px(10f))
                .create()
        }
    }

    private fun showLevelInfo(
        rankBean: ChatRoomRankBean,
        cosGrade: View,
        ivGrade: ImageView,
        tvGrade: TextView
    ) {
        val levelId = rankBean.levelId
        // A missing or non-positive level hides the badge entirely with GONE, unlike the
        // placeholder path, which uses INVISIBLE.
        if (levelId <= 0) {
            cosGrade.visibility = View.GONE
            ivGrade.visibility = View.GONE
            tvGrade.visibility = View.GONE
            return
        }

        // Types 1 and 2 get the icon from ChatResourceLoader by levelId, and types 3 and 4 use the
        // bean's levelTagIcon. Any other type yields null and no image load.
        getLevelIconPath(rankBean, levelId)?.let { iconPath ->
            val placeholderId = R.mipmap.mine_grade_default_bg
            ImageLoaderUtils.loadRoundIcon(ivGrade, iconPath, 0f, placeholderId)
        }

        with(tvGrade) {
            // An empty levelName falls back to the number, so levelId 7 shows "7".
            text = if (rankBean.levelName.isEmpty()) {
                levelId.toString()
            } else {
                rankBean.levelName
            }
        }

        cosGrade.visibility = View.VISIBLE
        ivGrade.visibility = View.VISIBLE
        tvGrade.visibility = View.VISIBLE
    }

    /**
     * Hides the grade views of the set the current type does not use. The used set is shown later
     * by showLevelInfo.
     */
    private fun showIdView() {
        //用户等级
        if (mRoomRankType == 3 || mRoomRankType == 4) {
            mBinding.cosUserGrade.visibility = View.GONE
            mBinding.ivUserIdentity.visibility = View.GONE
            mBinding.tvMyUserGrade.visibility = View.GONE
            mBinding.ivMyUserGrade.visibility = View.GONE
        } else {
            mBinding.cosRoomGrade.visibility = View.GONE
            mBinding.ivRoomGrade.visibility = View.GONE
            mBinding.tvRoomGrade.visibility = View.GONE
            mBinding.tvMyOnlineCount.visibility = View.GONE
        }
    }

    private fun enterChatRoomAct(roomId: Long) {
        // Opens the chat room for the given room id and also passes a fixed number and label.
        ChatRoomPinsRouter.launchChatRoomActivity(requireActivity(), roomId, 1, "房间榜单")
    }

    private fun getRankUnitText(): String {
        // Types 3 and 4 have their own units, and every other type, including 0, 1 and 2, shares
        // the last one.
        return when (mRoomRankType) {
            3 -> "星光值"
            4 -> "经验值"
            else -> "心动值"
        }
    }

    private fun getLevelIconPath(rankBean: ChatRoomRankBean, levelId: Int): String? {
        return when (mRoomRankType) {
            1, 2 -> {
                ChatResourceLoader.getChatRoomWealthLevelBg(levelId)
            }

            3 -> {
                rankBean.levelTagIcon
            }

            4 -> {
                rankBean.levelTagIcon
            }

            else -> {
                null
            }
        }
    }

    private fun updateRankingBackground() {
        // Type 3 and unknown types share the room background.
        val drawableResId = when (mRoomRankType) {
            1 -> {
                R.drawable.chatroom_full_rank_my_item_famous_bg
            }

            2 -> {
                R.drawable.chatroom_full_rank_my_item_heart_bg
            }

            3 -> {
                R.drawable.chatroom_full_rank_my_item_room_bg
            }

            4 -> {
                R.drawable.chatroom_full_rank_my_item_roomlevel_bg
            }

            else -> {
                R.drawable.chatroom_full_rank_my_item_room_bg
            }
        }
        mBinding.cosMyRanking.setBackgroundResource(drawableResId)
    }

    /**
     * Both branches fill the same emptyViewBinding root, so the last state set is the one the
     * adapter shows when its list is empty.
     */
    private fun handleErrorOrEmptyView(errorCode: Int, errorMsg: String?) {
        val emptyView: LinearLayout
        // 1001：无数据
        if (errorCode == 1001) {
            emptyView = emptyViewBinding.root
            CommonPageStatusViewHelper.setCommonEmptyViewDetails(
                emptyView,
                getEmptyViewIconResId(),
                getEmptyViewTipsMsg(),
                ArmsUtils.getColor(R.color.transparent_60_black)
            )
        } else {
            emptyView = emptyViewBinding.root
            CommonPageStatusViewHelper.setCommonErrorViewDetails(
                emptyView,
                errorCode,
                errorMsg,
                null,
                0,
                null,
                ArmsUtils.getColor(R.color.transparent_60_black)
            ) {
                // The retry reloads from the first page, and the error code it receives is not
                // used.
                onRetryButtonClick(it)
            }
        }
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * 点击重试按钮
     */
    private fun onRetryButtonClick(errorCode: Int) {
        // Starts again from the first page with isRefresh true, so a successful retry refills both
        // the podium and the list.
        loadPageData(true)
    }

    private fun getEmptyViewIconResId(): Int {
        return R.mipmap.chatroom_empty_rank_light_ic
    }

    fun getRuleWebUrl(): String {
        // Reads the rule page URL from the latest HTTP result. It returns an empty string before
        // any result arrives or when the field is null.
        return mViewModel.mLiveData4HttpResult.value?.rankRuleH5Url ?: ""
    }

    private fun isRoomRank(): Boolean {
        // The same check as the inline type 3 or 4 tests used in handleMyRankData,
        // handleOnlineCountVisibility and showIdView.
        return mRoomRankType == 3 || mRoomRankType == 4
    }

    private fun getEmptyViewTipsMsg(): String {
        return "暂无人上榜"
    }

    private fun registerViewClick() {}

}
