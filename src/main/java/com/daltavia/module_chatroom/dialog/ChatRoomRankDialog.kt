/*
 * Shows a full-width bottom dialog of room rankings with three swipeable tabs: two date-based
 * ranking pages and an online-user list, each a child fragment in a ViewPager2 tied to a
 * TabLayout. newInstance stores the room id, role flags, source and H5 URL in the arguments, and
 * initArgs copies them back into fields. initTabLayout reads mRoomId and isRoomOwner, so it
 * depends on initArgs having run first. Selecting a tab records its index in mCurrTabPos and swaps
 * the container background. A help icon opens a bubble with a settings entry, routed through
 * IAppService, and a rules entry that opens the H5 URL in a half-screen web dialog.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.callenia.baselibrary.dialog.CommonWebHalfDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomDialogChatRoomRankBinding
import com.daltavia.module_chatroom.databinding.ChatroomDialogPopRoomRankBinding
import com.daltavia.module_chatroom.fragment.ChatRoomListDateFragment
import com.daltavia.module_chatroom.fragment.ChatRoomUserInfoListFragment
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.dialog.BubbleConfigStyle
import com.daltavia.pins_common.dialog.CommonBubbleDialog
import com.daltavia.pins_common.router.service.IAppService
import android.view.LayoutInflater
import com.therouter.TheRouter

class ChatRoomRankDialog : BaseDialogFragment() {

  /**
   * Resolved on first use and may be null, in which case the settings entry does nothing.
   */
  private val appModuleRouter: IAppService? by lazy { TheRouter.get(IAppService::class.java) }

  private val dialogWidth = WindowManager.LayoutParams.MATCH_PARENT

  override fun getDialogWidth(): Int {
    return dialogWidth
  }

  private lateinit var mBinding: ChatroomDialogChatRoomRankBinding

  private var isRoomOwner = false
  private var isRoomManager = false
  private var mRoomId: Long = 0L
  private var mSource: String = ""
  private var mH5Url: String = ""
  /**
   * Shared by lazyLoad and the tab listener so both pick the background for the same tab; starts
   * at 0.
   */
  private var mCurrTabPos = 0

  override fun onCreateContentView(): View {
    mBinding = ChatroomDialogChatRoomRankBinding.inflate(layoutInflater)

    return mBinding.root
  }

  companion object {
    /**
     * Every value goes into the arguments Bundle so it survives fragment recreation; mH5Url is
     * also set directly, but initArgs later replaces it with the Bundle value. The bottom style
     * can be cancelled by back press or an outside touch, and its zero dim amount leaves the room
     * behind undarkened.
     */
    fun newInstance(isRoomOwner: Boolean, isRoomManager: Boolean, roomId: Long, source: String, h5Url: String): ChatRoomRankDialog {
      val fragment = ChatRoomRankDialog()
      val args = Bundle()
      args.putBoolean("room_user_owner", isRoomOwner)
      args.putBoolean("room_user_manage", isRoomManager)
      args.putLong("intent_room_id", roomId)
      args.putString("intent_open_source", source)
      args.putString("intent_h5_url", h5Url)
      fragment.arguments = args
      fragment.mH5Url = h5Url
      fragment.config = ConfigStyle.BOTTOM.apply {
        this.isCancelable = true
        this.isCanceledOnTouchOutside = true
        // 背景阴影灰度
        this.dimAmount = 0.0F
      }
      return fragment
    }
  }

  override fun initData() {

  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
    initArgs()
    registerViewClick()
  }

  override fun lazyLoad() {
    // mCurrTabPos is still 0 here, so the rich background shows first, until the delayed selection
    // below moves to tab 2.
    initTabLayout()
    updateBackground(mCurrTabPos)
  }

  private fun initArgs() {
    // Each read falls back to the field's current value when its key is absent.
    arguments?.let {
      isRoomOwner = it.getBoolean("room_user_owner", isRoomOwner)
      isRoomManager = it.getBoolean("room_user_manage", isRoomManager)
      mRoomId = it.getLong("intent_room_id", mRoomId)
      mSource = it.getString("intent_open_source", mSource)
      mH5Url = it.getString("intent_h5_url", mH5Url)
    }
  }

  private fun initTabLayout() {
    // 添加tab标题栏
    val titleArray = ArrayList<String>()
    titleArray.add("富豪榜")
    titleArray.add("魅力榜")
    titleArray.add("在线列表")

    // 添加tab对应内容页
    val fragmentArray = ArrayList<Fragment>()

    // Both ranking pages use the same fragment class and differ only by the integer argument: 5
    // for the first tab, 6 for the second.
    fragmentArray.add(
      ChatRoomListDateFragment.newInstance(
        "多日期房间榜单",
        mRoomId,
        5
      )
    )

    fragmentArray.add(
      ChatRoomListDateFragment.newInstance(
        "多日期房间榜单",
        mRoomId,
        6
      )
    )

    fragmentArray.add(
      ChatRoomUserInfoListFragment.newInstance(
        "房间榜单在线列表",
        4,
        mRoomId, isRoomOwner
      )
    )

    // 设置viewPager2 Adapter
    mBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
      override fun getItemCount(): Int = titleArray.size
      override fun createFragment(position: Int): Fragment = fragmentArray[position]
    }

    // 允许viewPager2手动滑动
    mBinding.viewPager2.isUserInputEnabled = true

    // 设置tabLayout与viewPager2绑定
    TabLayoutMediator(
      mBinding.tabLayout,
      mBinding.viewPager2
    ) { tab: TabLayout.Tab, position: Int -> tab.text = titleArray[position] }.attach()

    // 设置tab选中事件监听
    mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        mCurrTabPos = tab.position
        updateBackground(mCurrTabPos)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabReselected(tab: TabLayout.Tab) {}
    })

    // 设置默认选中tab
    mBinding.tabLayout.postDelayed({
      mBinding.tabLayout.getTabAt(2)?.select() // 默认 在线列表
    }, 50)
  }

  private fun registerViewClick() {
    mBinding.ivHelp.click {
      showRoomRankHelpPop()
    }
  }

  private fun showRoomRankHelpPop() {
    // Anchors the bubble below ivHelp and shows it through childFragmentManager, so the bubble
    // belongs to this dialog.
    val bubbleConfigStyle = BubbleConfigStyle()

    val helperBinding = ChatroomDialogPopRoomRankBinding.inflate(
      LayoutInflater.from(requireContext()), null, false
    )
    // 房间设置
    helperBinding.tvSetting.setOnClickListener {
      handleSettingClick()
    }
    // 规则
    helperBinding.tvRule.setOnClickListener {
      handleRuleClick()
    }

    // 求助气泡UI
    bubbleConfigStyle.apply {
      bubbleBackgroundColor = ArmsUtils.getColor(R.color.transparent_40_black)
      bubbleBorderColor = ArmsUtils.getColor(R.color.transparent_40_black)
      borderPadding = ArmsUtils.dp2px(0F)
      contentView = helperBinding.root
      clickedView = mBinding.ivHelp
      // Bubble在目标View下方
      showPosition = Gravity.BOTTOM
      borderMargin = ArmsUtils.dp2px(8F)
    }

    CommonBubbleDialog.newInstance(bubbleConfigStyle, "房间榜单").show(childFragmentManager, "RoomRankBubbleDialog")
  }

  /**
   * 房间设置
   */
  private fun handleSettingClick() {
    // With no IAppService registered, the tap is silently ignored.
    appModuleRouter?.let {
      // 隐私设置页面
      it.startPrivateSetting(requireActivity())
    }
  }

  /**
   * 规则
   */
  private fun handleRuleClick() {
    // An empty or whitespace-only URL opens nothing.
    if (mH5Url.isNotBlank()) {
      CommonWebHalfDialog.newInstance(mH5Url, "房间榜单").show(childFragmentManager, "CommonWebHalfDialog")
    }
  }

  private fun updateBackground(tabPos: Int) {
    // Tab 0 maps to the rich background and tab 1 to the charm background; any other index,
    // including 2 for the online list, maps to the common dark background.
    val viewBgById = when (tabPos) {
      0 -> R.drawable.chatroom_shape_rank_rich_bg
      1 -> R.drawable.chatroom_shape_rank_charm_bg
      else -> R.drawable.chatroom_shape_dialog_common_black_bg
    }

    mBinding.cosRankContainer.setBackgroundResource(viewBgById)
  }
}
