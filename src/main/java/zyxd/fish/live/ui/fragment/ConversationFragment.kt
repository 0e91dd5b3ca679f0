/*
 * Hosts the chat tab's IM conversation list and the widgets around it: a RecyclerView fed by
 * ConversationDataHelper, which loads cached rows first and then pages of live data, plus
 * ConversationFraHelper for the header, push and top-banner UI. Pull-to-refresh, tab clicks,
 * resumes and the shared timer's TimeEvent ticks all end up in reloadData or a notify call on the
 * data helper. Many main-thread EventBus subscribers react to app-wide events: they remove or
 * redraw rows, open reward, props and intimacy dialogs, and show banners. Two switchImTab requests
 * through the view model fill in the goddess mall entry, family group, chat room info, recommend
 * tips and banner requests. initViews must run first; onDestroy releases the helpers and cancels
 * the timer.
 */
package zyxd.fish.live.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.AppDownloadLicense
import com.callenia.baselibrary.bean.EventUpdateConversation
import com.callenia.baselibrary.bean.GlobalPopupWindowMessage
import com.callenia.baselibrary.bean.IntimacyWarmUpMessage
import com.callenia.baselibrary.bean.ItemCardPopupWindow
import com.callenia.baselibrary.bean.ItemCardPopupWindowBody
import com.callenia.baselibrary.bean.LicenseReq
import com.callenia.baselibrary.bean.SwitchTabGoddessMall
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.TaskRedPacket
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.maplocation
import com.callenia.baselibrary.bean.superUserRecommendReq
import com.callenia.baselibrary.bean.switchImTabData
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.dialog.RewardBagDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.ChatClickEvent
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventOldGlobalRedBag
import com.callenia.baselibrary.event.EventUnReplyView
import com.callenia.baselibrary.event.FamilyDissEvent
import com.callenia.baselibrary.event.RefreshOfficialHelperEvent
import com.callenia.baselibrary.event.UpdateCustomerUnReadNumEvent
import com.callenia.baselibrary.eventbus.EventLoadBanner
import com.callenia.baselibrary.eventbus.EventUpdateEmpty
import com.callenia.baselibrary.eventbus.EventUserMoney
import com.callenia.baselibrary.extras.doOnUiThread
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.initRefreshLayout
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.helper.IDownloadListener
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.manager.GlobalRedBagHelper
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppConfig
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.BannerLocation
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.EntrancePresenter
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.UpdateEmptyPage
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.view.MyIndicatorView2
import com.callenia.baselibrary.widget.PlaceholderView
import com.callenia.baselibrary.widget.round.RoundRelativeLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.conversation.ConFilterUnAvailable
import com.tencent.imsdk.conversation.ConversationDataHelper
import com.tencent.imsdk.conversation.ConversationFraAdapter
import com.tencent.imsdk.conversation.IMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.to.aboomy.pager2banner.Banner
import com.daltavia.frame.utils.ActivityUtils
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.imnewlib.chatpage.IMNChatBusinessAdapter
import zyxd.fish.imnewlib.data.IntoChat
import zyxd.fish.live.R
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.IntimacyUpDialog
import zyxd.fish.live.dialog.PropsDialog
import zyxd.fish.live.event.ConversationCheck
import zyxd.fish.live.event.ConversationFilterEvent
import zyxd.fish.live.event.ConversationOperation
import zyxd.fish.live.event.ConversationRefreshEve
import zyxd.fish.live.event.EventDeleteConversationList
import zyxd.fish.live.event.EventUpdateSystem
import zyxd.fish.live.event.RequestPkgInfoSuccess
import zyxd.fish.live.event.TimeEvent
import zyxd.fish.live.event.chatMsgGuideEvent
import zyxd.fish.live.manager.ConversationFraHelper
import zyxd.fish.live.manager.HeartAppHelper
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.mvp.contract.DailyRewardContract
import zyxd.fish.live.mvp.contract.UpdateUserSettingView
import zyxd.fish.live.mvp.model.ConversationModel
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre
import zyxd.fish.live.mvp.presenter.UpdateUserSettingPre
import zyxd.fish.live.page.ChatTabFraManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.TimerUtils
import zyxd.fish.live.utils.ToastUtil

/**
 * Implements DailyRewardContract.SimpleView, whose sendTaskRewardSuccess shows the reward bag, and
 * UpdateUserSettingView, whose callback is empty here; updateUserSettingPre is only handed on to
 * fraHelper.updateUserInfo.
 */
class ConversationFragment : BaseSimpleFragment(), DailyRewardContract.SimpleView, UpdateUserSettingView {
    private val TAG = "ConversationFragment"
    /**
     * Built eagerly with this fragment, unlike the lazy helpers below, so it can be used from the
     * start of initViews; onDestroy releases it.
     */
    private val conversationDataHelper = ConversationDataHelper(this)
    private val fraHelper by lazy { ConversationFraHelper() }

    private val mAdapter: ConversationFraAdapter by lazy { ConversationFraAdapter() }
    /**
     * Written by the scroll listener on every scroll-state change: true only when the
     * LinearLayoutManager reports position 0 as the first visible item.
     */
    private var inTop = true

    val mViewModel: ConversationModel by lazy {
        ViewModelProvider(this).get(ConversationModel::class.java)
    }

    private val dailyRewardPresenter: DailyRewardPresenter = DailyRewardPresenter()


    private val heartAppHelper: HeartAppHelper = HeartAppHelper()

    /**
     * Unbounded queue, so put() in onItemCardPopupWindow never blocks; showPropsDialog only calls
     * take() after checking size > 0, so that take() does not wait either.
     */
    private var propsDataQueue: LinkedBlockingQueue<ItemCardPopupWindowBody> = LinkedBlockingQueue()

    private val updateUserSettingPre: UpdateUserSettingPre by lazy { UpdateUserSettingPre(this) }

    private val onlineServiceInfoPre: OnlineServiceInfoPre by lazy { OnlineServiceInfoPre() }

    private val helloPaiPaiPre: HelloPaiPaiPre by lazy { HelloPaiPaiPre() }

    private val apiService: ApiService by lazy { ApiService() }

    /**
     * Cleared after the stop-recommend dialog is shown once, so that dialog appears at most once
     * for each fragment instance.
     */
    private var isFirstShowRecommendDialog: Boolean = true

    fun getAdapter(): ConversationFraAdapter {
        return mAdapter
    }

    /**
     * Starts at 30 and is replaced by field f of the switchImTab response in
     * requestSwitchImTabInitView.
     */
    var cleanMsgIntimacyValue: Long = 30L

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById(R.id.smart_refresh)
    }

    /**
     * Order matters: matchUi needs the inflated view, the timer key must exist before onTimeEvent
     * reads its step, and the adapter is attached after the cached load has been started.
     */
    override fun initViews(view: View) {
        matchUi()
        val curDay = System.currentTimeMillis().toString()
        // Both times are passed to isSameData as millisecond strings; when the stored stamp falls
        // on another day, the red-packet entrance is allowed again and the stamp moves to now.
        val oldDay = CacheData.chatRedTime.toString()
        val isSame = AppUtils.isSameData(curDay, oldDay)
        if (!isSame) {
            CacheData.chatRedShow = true
            CacheData.chatRedTime = System.currentTimeMillis()
        }

        dailyRewardPresenter.attachView(this)
        com.callenia.baselibrary.utils.CacheData.touchHomeTime = System.currentTimeMillis()
        // Registers the key whose step count onTimeEvent reads; onDestroy cancels the timer.
        TimerUtils.startTimer()
        TimerUtils.addTimerKey("event_key_conversation_refresh")
        // The first lambda is pull-to-refresh and does a full reload through reloadData. The
        // second is load-more and calls loadData without reset, so it continues from the current
        // state.
        initRefreshLayout({
            reloadData()
        }, {
            conversationDataHelper.loadData()
        })
        // The placeholder stays in its loading state until showContent or showError is called;
        // tapping it on error runs a full reload.
        view.findViewById<PlaceholderView>(R.id.mPlaceholderView).showLoading()
        view.findViewById<PlaceholderView>(R.id.mPlaceholderView).setOnPlaceholderListener {
            reloadData()
        }

        // Cached conversations are requested before the live load, so the list can fill before the
        // network answers.
        conversationDataHelper.loadCacheData()
        conversationDataHelper.loadData()
        ChatTabFraManager.setConversationFraHelper(fraHelper)
        fraHelper.setReadAllClick(view)
        fraHelper.openPush(view)
        fraHelper.closePushDialog(view)
        fraHelper.loadBanner()
        fraHelper.fateEntranceClick(view, activity)
        fraHelper.switchConfig(view)
        getVolcEngineLicenseCfg()  //拉取火山引擎license配置
        initEnterView()
        //兼容ui9
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            view.findViewById<RecyclerView>(R.id.mRecyclerView).setBackgroundResource(com.yzs.yl.R.drawable.corner_bg_radius16_top_ffffff)
        }
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val itemAnimator = DefaultItemAnimator()
        // A change duration of 0 makes DefaultItemAnimator apply item-change updates at once
        // instead of cross-fading, so frequent row refreshes do not flicker.
        itemAnimator.changeDuration = 0
        //设置item切换动画
        mRecyclerView.itemAnimator = itemAnimator
        mRecyclerView.layoutManager = LayoutManagerUtil.getVerticalLinearLayoutManager(mRecyclerView.context)
        mRecyclerView.adapter = mAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                inTop = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0
                val stop = newState == RecyclerView.SCROLL_STATE_IDLE
                // sliding is public and true from the first non-idle state until
                // SCROLL_STATE_IDLE; on idle the held-back adds and updates are flushed, adds
                // first.
                sliding = !stop
                // 停止滑动后再执行积压的会话新增和更新
                if (stop) {
                    conversationDataHelper.executeConversationAdd(false)
                    conversationDataHelper.executeConversationUpdate(false)
                }
            }
        })

        view.findViewById<RoundTextView>(R.id.chat_recommend).setOnClickListener {
            requestFlowGoOnRec()
        }
        view.findViewById<ImageView>(R.id.ivCloseBanner).setOnClickListener {
            // Sticky for the fragment's lifetime: once set, handleBannerLayoutStatus(true) can no
            // longer reopen the top banner.
            isUserCloseBanner = true
            handleBannerLayoutStatus(false)
        }

        view.findViewById<SVGAImageView>(R.id.chat_red_img).setOnClickListener {
            AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
        }
        view.findViewById<ImageView>(R.id.chat_red_close).setOnClickListener {
            CacheData.chatRedShow = false
            view.findViewById<LinearLayout>(R.id.chat_red_lin).visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.chat_goodgirl).setOnClickListener {
            // The request is sent only when updateViewTime(1500) returns true, which limits
            // repeated taps.
            if (AppUtils.updateViewTime(1500)) {
                val req = superUserRecommendReq(CacheData.mUserId, ArrayList(), 1)
                addDisposable(apiService.superUserRecommend(req).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({
                        Log.e("superUserRecommend", it.toString())
                        // Code 0 opens the dialog with data.a and data.b, code 17 opens the retain
                        // dialog with the server message, and any other code or a network error
                        // only shows a toast.
                        if (it.code == 0) {
                            DialogHelper().showGoodGirl(
                                requireActivity(), it.data.a, it.data.b,
                                helloPaiPaiPre, null
                            )
                        } else if (it.code == 17) {
                            DialogHelper().showGoodGirlRetain(requireActivity(), it.msg)
                        } else {
                            ToastUtil.showToast(it.msg)
                        }
                    }, {
                        ToastUtil.showToast(it.message)
                    }))
            }
        }
        // On setup only the lighter switchImTab handling runs; the full version with recommend
        // tips and banners runs on home-tab clicks and family exits.
        requestSwitchImTabInitView()

        view.findViewById<ImageView>(R.id.chatGoddessMall)?.setOnClickListener {
            // goddessMallUrl is filled by goddessMallInfo, so the click does nothing until a
            // non-empty URL has arrived.
            if (Constants.goddessMallUrl.isNoEmpty()) {
                AppUtil.jumpToMyWebPage(activity, Constants.goddessMallUrl, "女神商城", false)
            }
        }
    }

    private var isUserCloseBanner: Boolean = false
    /**
     * The layout is visible only when show is true and the user has not closed it. For example,
     * show = true after the close button was tapped still gives GONE.
     */
    private fun handleBannerLayoutStatus(show: Boolean) {
        val layout = requireView().findViewById<FrameLayout>(R.id.flBannerLayout)
        if (show && !isUserCloseBanner) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * Called from the chat_recommend button and from the confirm button of the stop-recommend
     * dialog; the request retries with RetryWithDelay before the error toast is shown.
     */
    private fun requestFlowGoOnRec() {
        addDisposable(apiService.flowGoOnRec(UserId(CacheData.mUserId)).compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                Log.e("flowGoOnRec", it.toString())
                if (it.code == 0) {
                    // data.a is shown as a toast only when it is non-null, and the tips view is
                    // hidden in either case when code is 0.
                    val data = it.data as maplocation
                    data.a?.let { it1 -> ToastUtil.showToast(it1) }
                    //隐藏View
                    handleRecommendTipsView(false)
                } else {
                    ToastUtil.showToast(it.msg)
                }
            }, {
                ToastUtil.showToast(it.message)
            }))
    }

    /**
     * Uses requireView, so it must only run while the fragment's view exists.
     */
    private fun handleRecommendTipsView(isShow: Boolean) {
        requireView().findViewById<RoundRelativeLayout>(R.id.chat_recommend_Re).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 刷新
     */
    private fun reloadData() {
        // Calls reset() before loadData(); that is the difference between a full refresh and the
        // load-more path, which calls loadData() alone.
        conversationDataHelper.reset()
        conversationDataHelper.loadData()
    }

    /**
     * Runs when the chat tab is selected. App push is turned off while the tab is shown (onPause
     * turns it back on), and a first-page list is reloaded while a deeper one is only redrawn, so
     * the loaded pages are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkConversationList(check: ConversationCheck) {
        checkData()
        Constants.showAppPush = false
        fraHelper.getUserPackageInfo()
        // 重复点击时回到顶部并刷新
        if (check.isRepetition) {
            view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.scrollToPosition(0)
            getRefreshLayout()?.autoRefresh()
        }
        if (check.isHomeClick) {
            requireView().findViewById<SVGAImageView>(R.id.chat_red_img).startAnimation()
            requestSwitchImTab()
        }
        if (conversationDataHelper.isFirstPage()) {
            reloadData()
        } else {
            conversationDataHelper.notifyDataChanged()
        }
    }

    /**
     * 退出家族成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyDissEvent(familyEve: FamilyDissEvent) {
        requestSwitchImTab()
    }

    /**
     * 更新UI通道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestPkgInfoSuccess(requestPkgInfoSuccess: RequestPkgInfoSuccess) {
        // Redraws the header rows first and then asks the data helper to notify the whole data
        // set.
        notifyItemRangeChanged()
        conversationDataHelper.notifyDataSetChanged()
    }

    /**
     * 发红包事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalPopupWindowMessage(messageBody: GlobalPopupWindowMessage) {
        // The dialog is attached to the current top activity, not to this fragment's host, so it
        // still shows when another activity is in front; nothing happens if there is none.
        ActivityUtils.getTopActivity()?.apply {
            RewardBagDialog().showIMBagDialog(this, messageBody.body)
        }
    }

    /**
     * 任务 文字道具卡的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskRedPacket(messageBody: TaskRedPacket) {
        // Skipped while the fragment is detached; a new GlobalRedBagHelper is made for each
        // message.
        if (activity != null) {
            val body = messageBody.body
            val globalRedBagHelper = GlobalRedBagHelper()
            globalRedBagHelper.showRedBagDialog(body.title, body.type)
        }
    }

    /**
     * 金币红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOldRedBag(event: EventOldGlobalRedBag) {
        // The old red bag info is stored on the new helper before showRedBagDialog is called with
        // type 0.
        if (activity != null) {
            val info = event.info
            val globalRedBagHelper = GlobalRedBagHelper()
            globalRedBagHelper.setOldRedBag(info)
            globalRedBagHelper.showRedBagDialog(info.title, 0)
        }
    }

    /**
     * 道具卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCardPopupWindow(messageBody: ItemCardPopupWindow) {
        // The card is queued first, so a card that arrives while another props dialog is open
        // waits for that dialog's dismissal chain.
        propsDataQueue.put(messageBody.body)
        showPropsDialog()
    }

    /**
     * One download helper for the fragment; its listener is replaced each time a new license
     * download starts.
     */
    private val downHelper: VideoDownloadHelper = VideoDownloadHelper("effect_license")
    /**
     * On code 0 the license file is downloaded only when there is no saved config or the cached
     * file is missing. The config is saved only in onDownloadSuccess, so after a failed download
     * the config stays absent and the next call tries again.
     */
    private fun getVolcEngineLicenseCfg() {
        val pkgName = com.blankj.utilcode.util.AppUtils.getAppPackageName()
        addDisposable(apiService.getVolcEngineLicenseCfg(LicenseReq(CacheData.mUserId, pkgName)).compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay()).subscribe({
                Log.e("getVolcEngineLicenseCfg", it.toString())
                val data: AppDownloadLicense = it.data
                if (it.code == 0) {
                    val config = AppConfig.getLicenseConfig()
                    val cacheFile = downHelper.getCacheFile(data.a)
                    if (config == null || cacheFile == null || !cacheFile.exists()) {
                        //本地保存的license为空或者文件丢失，重新下载
                        downHelper.setOnDownloadListener(object : IDownloadListener {
                            override fun onDownloadSuccess(f: File?) {
                                //下载成功，保存信息
                                AppConfig.saveLicenseConfig(data)
                            }
                        })
                        downHelper.addTask(data.a)
                    }
                }
            }, {
                Log.e("getVolcEngineLicenseCfg", it.message.toString())
            })
        )
    }

    fun showPropsDialog() {
        //获取队列
        if (propsDataQueue.size > 0) {
            //如果当前正在展示 就不管了
            if (propsDialog != null && propsDialog!!.isShow) {
                return
            }
            // Runs on the main thread after the size check, so take() returns immediately.
            val body = propsDataQueue.take()
            if (body != null) {
                activity?.let { act ->
                    propsDialog = PropsDialog()
                    propsDialog?.showPropsDialog(act, body)
                    // Each dismissal waits 3000 ms before showing the next card. For example,
                    // three cards received together appear one after another, each 3 s after the
                    // previous one is closed.
                    propsDialog?.dialog?.setOnDismissListener { postDelay(3000) { showPropsDialog() } }
                }
            }
        }
    }

    /**
     * Holds the props dialog currently shown, so showPropsDialog can check isShow before taking
     * another card.
     */
    private var propsDialog: PropsDialog? = null

    /**
     * 亲密度提升
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntimacyWarmUpMessage(messageIntimacy: IntimacyWarmUpMessage) {
        // Only one intimacy dialog at a time: a message that arrives while one is showing is
        // dropped, not queued as props cards are. Dismissal clears the reference so the next
        // message can open a new dialog.
        ActivityUtils.getTopActivity()?.apply {
            if (intimacyUpDialog != null && intimacyUpDialog?.isShowing == true) return
            intimacyUpDialog = IntimacyUpDialog(this)
            intimacyUpDialog?.initData(messageIntimacy.body)?.show()
            intimacyUpDialog?.setOnDismissListener { intimacyUpDialog = null }
        }
    }

    private var intimacyUpDialog: IntimacyUpDialog? = null

    /**
     * A non-empty userId on the event only allows the call; the id actually loaded is
     * Constants.chatPageUserId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntoChat(check: IntoChat) {
        if (!TextUtils.isEmpty(check.userId)) {
            val userIds = ArrayList<String>()
            userIds.add(Constants.chatPageUserId)
            conversationDataHelper.loadServiceData(userIds)
        }
    }

    /**
     * Redraws rows 0 until getHeadViewCount(); with no header rows nothing is called, and
     * exceptions are printed and swallowed.
     */
    private fun notifyItemRangeChanged() {
        try {
            if (conversationDataHelper.getHeadViewCount() > 0) {
                getAdapter().notifyItemRangeChanged(0, conversationDataHelper.getHeadViewCount())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus matches subscribers by the posted object's runtime type, and generics are erased,
     * so any posted List reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationDeleteSuccess(deleteList: List<IMConversation>) {
        conversationDataHelper.removeItem(deleteList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(timeEvent: TimeEvent) {
        val timerStep = TimerUtils.getTimerStep("event_key_conversation_refresh")
        // Refresh checks run every 20 ticks and only when sortType is 1, and they set all four
        // iscloseRefresh flags. For example, step 60 runs both branches, while step 9 runs only
        // checkData.
        if (timerStep % 20 == 0 && CacheData.sortType == 1) {
            conversationDataHelper.checkConversationRefresh()
            CacheData.iscloseRefresh = true
            CacheData.iscloseRefresh2 = true
            CacheData.iscloseRefresh3 = true
            CacheData.iscloseRefresh4 = true
        }
        // checkData runs every third tick, and uploadStartApp below gets the step on every tick.
        if (timerStep % 3 == 0) {
            checkData()
        }

        // launch start time
        heartAppHelper.uploadStartApp(timerStep)
    }

    /**
     * 下拉刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationRefresh(conversationRefreshEve: ConversationRefreshEve) {
        // autoRefresh starts the header animation and finishRefresh(1000) closes it after one
        // second; the reload itself is started directly.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
        reloadData()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(1000)
    }

    /**
     * opt 0 reloads; opt 1 removes the event's conversation, and a null conversation gives an
     * empty removal list; opt 2 clears visitors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinnedEvent(event: ConversationOperation) {
        when (event.opt) {
            0 -> reloadData()
            1 -> {
                val list: MutableList<IMConversation> = ArrayList()
                val conversation = event.conversation
                conversation?.let { list.add(it) }
                conversationDataHelper.removeItem(list)
            }
            2 -> {
                // After 300 ms the visitor count is cleared on the server; on code 0 whoLookMeNum
                // is reset. reloadData runs right after the request is subscribed, without waiting
                // for the answer.
                postDelay(300) {
                    //清空访客
                    apiService.initVisitor(UserId(CacheData.mUserId))
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({
                            Log.e("initVisitor", it.toString())
                            if (it.code == 0) {
                                CacheData.whoLookMeNum = 0 //未读数量设置为0
                            } else {
                                ToastUtil.showToast(it.msg)
                            }
                        }, {
                            ToastUtil.showToast(it.message)
                        })
                    //还有重新请求
                    reloadData()
                }
            }
        }
    }

    /**
     * Null or empty lists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteConversationList(list: EventDeleteConversationList) {
        val dataList = list.dataList
        if (!dataList.isNullOrEmpty()) {
            conversationDataHelper.removeItem(dataList) //删除IM会话列表
        }
    }

    /*
     * 去领取奖励成功弹窗
     */
    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {
        // Nothing is shown when b is null or no activity is on top; otherwise b.b and b.c are
        // passed to the reward bag dialog.
        if (taskInfoResponds.b != null) {
            ActivityUtils.getTopActivity()?.apply {
                RewardBagDialog().getRewardBagDialog(this, taskInfoResponds.b?.b, taskInfoResponds.b?.c)
            }
        }
    }

    /**
     * Both methods post to the UI thread and use view?., so a call after the view has been
     * destroyed does nothing.
     */
    fun showContent() {
        doOnUiThread { view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showContent() }
    }

    fun showError() {
        doOnUiThread { view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showError() }
    }

    /**
     * Turns app push back on when the fragment leaves the screen; checkConversationList turns it
     * off again.
     */
    override fun onPause() {
        super.onPause()
        Constants.showAppPush = true
    }

    /**
     * Releases what initViews and the lazy fields set up; note that reading the lazy
     * bannerPresenter here creates it if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        conversationDataHelper.release()
        TimerUtils.cancelTimer()
        fraHelper.release()
        updateUserSettingPre.onDestroy()
        onlineServiceInfoPre.onDestroy()
        helloPaiPaiPre.onDestroy()
        bannerPresenter.onDestroy()
    }

    /**
     * Time of the last resume that passed the debounce; 0 means there has been none yet.
     */
    private var onResumeTime: Long = 0

    override fun onResume() {
        super.onResume()

        // The online service info is requested on every resume, before the debounce.
        onlineServiceInfoPre.getOnlineServiceInfo()
        // 1.5秒内重复进入不再处理
        if (onResumeTime != 0L) {
            // Example: a resume at t = 10000 ms stores 10000; a resume at 11000 returns early and
            // keeps 10000; one at 12000 passes because 2000 ≥ 1500.
            if (System.currentTimeMillis() - onResumeTime < 1500) {
                return
            }
        }
        onResumeTime = System.currentTimeMillis()
        updateFilterConversation()
        postDelay(200L) { }

        fraHelper.getUserPackageInfo()
        // The banner-click flag is reset so it holds for only one resume.
        if (com.callenia.baselibrary.utils.Constants.isClickChatTaskBanner) {
            com.callenia.baselibrary.utils.Constants.isClickChatTaskBanner = false
        }
        bannerHelper.checkUpdate()
        EventBus.getDefault().post(chatMsgGuideEvent(false))

        // Same rule as checkConversationList: a list still on its first page is reloaded, a longer
        // one is only redrawn.
        if (conversationDataHelper.isFirstPage()) {
            reloadData()
        } else {
            conversationDataHelper.notifyDataChanged()
        }
    }

    /**
     * Passes the new money value, the adapter and both presenters to fraHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: EventUserMoney) {
        fraHelper.updateUserInfo(view, mAdapter, event.userMoney, updateUserSettingPre, onlineServiceInfoPre)
    }

    /**
     * bannerHelper wraps bannerPresenter; results come back as EventBannerInfo in
     * receiveBannerInfo.
     */
    private val bannerPresenter: EntrancePresenter by lazy { EntrancePresenter() }
    private val bannerHelper: EntranceIconHelper by lazy { EntranceIconHelper(bannerPresenter) }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadBanner(event: EventLoadBanner) {
        // Only CONVERSATION_TOP is requested here; the list built above is not passed on.
        val list: MutableList<BannerLocation> = ArrayList()
        list.add(BannerLocation.CONVERSATION_TOP)
        bannerHelper.updateData(BannerLocation.CONVERSATION_TOP)
    }

    /**
     * Runs the base check and then the empty-page check.
     */
    override fun checkDataResult() {
        super.checkDataResult()
        startCheckResult()
    }

    /**
     * Only events for UpdateEmptyPage.CHAT_CONVERSATION are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDataResult(event: EventUpdateEmpty) {
        if (event.page == UpdateEmptyPage.CHAT_CONVERSATION) {
            startCheckResult()
        }
    }

    /**
     * Returns early while the top banner is shown or the view is gone.
     */
    private fun startCheckResult() {
        if (fraHelper.isShowBanner()) {
            return
        }
        if (mAdapter == null) {
            return
        }
        if (view == null) {
            return
        }
        val count = mAdapter.itemCount
        val chatHeadCount = Constants.chatHeadCount
        val empty = view?.findViewById<View>(com.yzs.yl.R.id.emptyContainer)
        val emptyIcon = empty?.findViewById<ImageView>(com.yzs.yl.R.id.emptyIcon)
        val emptyTips = empty?.findViewById<TextView>(com.yzs.yl.R.id.emptyTips)
        val emptyButton = empty?.findViewById<TextView>(com.yzs.yl.R.id.emptyButton)
        //列表条目数与头部数量不一致时隐藏空页面
        if (count != chatHeadCount) {
            // Only hides the empty page: with 5 items and chatHeadCount 3 it is hidden, while with
            // 3 and 3 it is left as it is.
            mAdapter.setShowEmptyBg(false)
            empty?.visibility = View.GONE
        }
    }

    /**
     * Reloads while the list holds no more items than the header count, up to 5 reloads in total,
     * and then shows content. loadDataCount is only incremented here, so later empty lists go
     * straight to showContent.
     */
    private fun checkData() {
        // 列表只有头部时最多重新加载5次，否则显示内容
        if (mAdapter.data.size <= conversationDataHelper.getHeadViewCount() && loadDataCount < 5) {
            reloadData()
            loadDataCount++
        } else {
            showContent()
        }
    }

    /**
     * Only UI9 changes the layout, raising the enter view with a 100 dp bottom margin; a missing
     * view or enter view stops here.
     */
    private fun initEnterView() {
        if (view == null) {
            return
        }
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            val enterView = view?.findViewById<LinearLayout>(R.id.conversationEnterView) ?: return
            val lp = enterView.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = AppUtils.dip2px(100f)
            enterView.layoutParams = lp
        }
    }

    /**
     * Redraws the single row at the adapter's systemPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSystemInfo(event: EventUpdateSystem) {
        mAdapter.notifyItemChanged(mAdapter.systemPosition)
        event.conversation
    }

    /**
     * Type 2 triggers an autoRefresh after 1000 ms; any other type runs the clean-message check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFilterConversation(filterEvent: ConversationFilterEvent) {
        if (filterEvent.type == 2) {
            ZyBaseAgent.HANDLER.postDelayed({ getRefreshLayout()?.autoRefresh() }, 1000)
        } else {
            updateFilterConversation()
        }
    }

    /**
     * The adapter is created once around this list, so loadBottomRightBanner changes the list in
     * place and then notifies.
     */
    private var bannerBottomRightAdapter: IMNChatBusinessAdapter? = null
    private var bannerBottomRightDataList: MutableList<Any?> = ArrayList()

    /**
     * The tips view follows isShowView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateReplyView(event: EventUnReplyView) {
        handleRecommendTipsView(event.isShowView)
    }

    /**
     * The dialog's callback calls requestFlowGoOnRec only when res is true; the flag is cleared
     * when the dialog is shown, whatever the user picks.
     */
    private fun handleRecommendDialog() {
        if (checkNeedShowStopRecommendDialog()) {
            val showDialog = CommonTipsDialog.newInstance(CommonTipsDialogConfig(title = "", content = "您当前未回复消息较多，已暂停为您推荐消息。解除后将继续为您推流，确认解除消息推荐限制吗？", cancelText = "再想想", confirmText = "确定")) { res ->
                if (res) {
                    requestFlowGoOnRec()
                }
            }
            showDialog.show(childFragmentManager, "StopRecommendTipsDialog")
            isFirstShowRecommendDialog = false
        }
    }

    /**
     * True only when mSex is 0 and the dialog has not been shown yet.
     */
    private fun checkNeedShowStopRecommendDialog(): Boolean {
        return CacheData.mSex == 0 && isFirstShowRecommendDialog
    }

    /**
     * Runs only when the chat tab is the selected bottom tab and cleanMsg is non-empty.
     */
    private fun updateFilterConversation() {
        if (Constants.clickBottomIndex != HomePageIndex.CHAT) {
            return
        }

        if (TextUtils.isEmpty(ConFilterUnAvailable.cleanMsg)) {
            return
        }
        // Clearing cleanMsg makes the delayed refresh and toast happen once for each cleanup.
        ConFilterUnAvailable.cleanMsg = ""
        ZyBaseAgent.HANDLER.postDelayed({
            getRefreshLayout()?.autoRefresh()
            ToastUtil.showToast("已帮您清理无效消息")
        }, 1000)
    }

    /**
     * Updates the bottom-right banner from EventBannerInfo data and falls back to the red-packet
     * entrance when there is nothing to show.
     */
    private fun loadBottomRightBanner(info: MutableList<Any?>?) {
        // With an empty list and no new info, only the red-packet entrance is updated: it is
        // visible when both conversationCoinsShow and chatRedShow are true.
        if (bannerBottomRightDataList.isEmpty() && info.isNullOrEmpty()) {
            val conversationCoins = CacheData.conversationCoinsShow
            val show = CacheData.chatRedShow
            if (conversationCoins && show) {
                requireView().findViewById<LinearLayout>(R.id.chat_red_lin).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.chat_red_lin).gone()
            }
            return
        }
        // The list is rebuilt from info on each call; null or empty info leaves it empty.
        bannerBottomRightDataList.clear()

        bannerBottomRightAdapter?.notifyItemRangeChanged(0, bannerBottomRightDataList.size)
        info?.let {
            if (it.size > 0) {
                bannerBottomRightDataList.addAll(it)
            }
        }

        // An empty result hides the banner layout and uses the same red-packet rule as the early
        // return; any item shows the layout, unless the user closed it.
        if (bannerBottomRightDataList.size == 0) {
            handleBannerLayoutStatus(false)
            val conversationCoins = CacheData.conversationCoinsShow
            val show = CacheData.chatRedShow
            if (conversationCoins && show) {
                requireView().findViewById<LinearLayout>(R.id.chat_red_lin).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.chat_red_lin).gone()
            }
        } else {
            handleBannerLayoutStatus(true)
        }
        // More than one item gets the indicator, which is created once and reused, and autoplay
        // every 3000 ms; one item turns autoplay off. For example, 3 items rotate, while 1 stays
        // fixed.
        if (bannerBottomRightDataList.size > 1) {
            if (null == bannerBottomRightIndicatorView) {
                bannerBottomRightIndicatorView = MyIndicatorView2(context)
            }
            val indicatorView = bannerBottomRightIndicatorView
            indicatorView?.setIndicatorColor(Color.parseColor("#CCCCCC"))
            indicatorView?.setIndicatorSelectorColor(Color.parseColor("#AA52F5"))
            val banner = requireView().findViewById<Banner>(R.id.chat_item_banner)
            banner.setIndicator(bannerBottomRightIndicatorView)
            banner.setAutoPlay(true).setAutoTurningTime(3000)
            banner.isEnabled = true
        } else {
            val banner = requireView().findViewById<Banner>(R.id.chat_item_banner)
            banner.setAutoPlay(false)
        }
        // Created lazily with layout chat_task_banner_view and type 2, then bound to the banner
        // only once.
        if (bannerBottomRightAdapter == null) {
            bannerBottomRightAdapter = IMNChatBusinessAdapter(com.yzs.yl.R.layout.chat_task_banner_view, bannerBottomRightDataList, 2)
            requireView().findViewById<Banner>(R.id.chat_item_banner).setAdapter(bannerBottomRightAdapter)
        }
        bannerBottomRightAdapter?.notifyDataSetChanged()
    }

    /**
     * Rows are redrawn only when event.a is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversation(event: EventUpdateConversation) {
        if (!TextUtils.isEmpty(event.a)) {
            conversationDataHelper.notifyDataSetChanged()
        }
    }

    /**
     * 消息推送 更新通知数字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatClickEvent(event: ChatClickEvent) {
        // Both events refresh the chat-tab unread count on fraHelper's top UI view.
        onlineServiceInfoPre.setUnReadNumChatTab(fraHelper.getTopUIView(view))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomerUnReadNumEvent(event: UpdateCustomerUnReadNumEvent) {
        onlineServiceInfoPre.setUnReadNumChatTab(fraHelper.getTopUIView(view))
    }

    /**
     * Counts the reloads done by checkData; it is never reset in this class.
     */
    private var loadDataCount = 0

    private var bannerBottomRightIndicatorView: MyIndicatorView2? = null


    /**
     * Layout comes from the com.yzs.yl resources, not from this module's R.
     */
    override fun attachLayoutRes(): Int {
        return com.yzs.yl.R.layout.fragment_conversation
    }

    override fun useEventBus() = true

    /**
     * No action is needed after a user setting update.
     */
    override fun updateUserSettingBack() {
    }

    /**
     * 按UI类型匹配红包入口
     */
    private fun matchUi() {

        // The icon depends on mSex: chat_red_icon when it is not 0, chat_red_female_ic when it is
        // 0.
        val chatRedPkgIcon = requireView().findViewById<ImageView>(R.id.chatRedPkgIcon)
        val chatRedPkgIconResId = if (CacheData.mSex != 0) com.yzs.yl.R.mipmap.chat_red_icon else com.yzs.yl.R.mipmap.chat_red_female_ic
        // UI5 and UI6 hide the SVGA image and make the static icon open DailyRewardActivity; other
        // UI types keep the SVGA image, whose click listener is set in initViews.
        when (InitConfig.UI_TYPE) {
            AppUiType.UI5, AppUiType.UI6 -> {
                requireView().findViewById<SVGAImageView>(R.id.chat_red_img).gone()
                chatRedPkgIcon.setBackgroundResource(chatRedPkgIconResId)
                chatRedPkgIcon.setOnClickListener {
                    AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
                }
            }
            else -> {
                chatRedPkgIcon.setBackgroundResource(chatRedPkgIconResId)
            }
        }
    }

    /**
     * Acts only when the event hides the official row: isR1 on the home init (if there is one) is
     * cleared and the row is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOfficialHelperEvent(event: RefreshOfficialHelperEvent) {
        if (!event.isShow) {
            SwitchHelper.getHomeInit()?.isR1 = false
            conversationDataHelper.removeOfficial()
        }
    }

    /**
     * Top-banner info goes to fraHelper together with the conversation task; bottom-right info
     * goes to loadBottomRightBanner. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveBannerInfo(event: EventBannerInfo) {
        if (event.type == BannerLocation.CONVERSATION_TOP) {
            fraHelper.loadBanner(this.view, event.info, bannerHelper.getConversationTask())
        }
        if (event.type == BannerLocation.CONVERSATION_BOTTOM_RIGHT) {
            loadBottomRightBanner(event.info)
        }

    }

    /**
     * Public flag written by the scroll listener; true from the first non-idle scroll state until
     * the list is idle again.
     */
    var sliding = false

    /**
     * 家族服务号获取
     */
    fun familyInfo(data: switchImTabData?) {
        // Without data or its d field nothing happens; otherwise the group info is requested with
        // an id list that is empty when f is null.
        val familyData = data?.d
        if (familyData != null) {
            val groupIDList: MutableList<String> = ArrayList()
            familyData.f?.let { groupIDList.add(it) }
            V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onSuccess(results: List<V2TIMGroupInfoResult>?) {
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
            // Family data is stored on the ConversationDataHelper companion, shared across
            // instances, before the list is redrawn.
            ConversationDataHelper.setFamilydata(familyData)
            conversationDataHelper.notifyDataChanged()
            //添加家族群id
            val gid = familyData.f
            if (gid != null) {
                // The group id is also saved in the base library's CacheData, which is a different
                // class from the CacheData imported here.
                com.callenia.baselibrary.utils.CacheData.mFamilyGroupId = gid
            }
        }
    }

    /**
     * 女神商城
     */
    fun goddessMallInfo(goddessMall: SwitchTabGoddessMall?) {
        // A null argument hides the entry (see the run branch); otherwise the image loads only for
        // non-empty b, and a == true decides visibility.
        goddessMall?.apply {
            if (this.b.isNoEmpty()) {
                GlideUtilNew.loadNoBg(this@ConversationFragment.view?.findViewById<ImageView>(R.id.chatGoddessMall), this.b)
            }
            if (this.a == true) {
                this@ConversationFragment.requireView().findViewById<ImageView>(R.id.chatGoddessMall)?.visible()
            } else {
                this@ConversationFragment.requireView().findViewById<ImageView>(R.id.chatGoddessMall)?.gone()
            }
            // The URL is replaced only by a non-empty c, so an empty value keeps the previous URL.
            if (this.c.isNoEmpty()) {
                //跳转链接
                Constants.goddessMallUrl = this.c
            }
        } ?: kotlin.run {
            this@ConversationFragment.requireView().findViewById<ImageView>(R.id.chatGoddessMall)?.gone()
        }
    }

    /**
     * Lighter switchImTab handling run from initViews: it applies the goddess mall entry, the
     * intimacy value, family data and chat room info, but does not touch recommend tips, banners
     * or the good-girl button.
     */
    private fun requestSwitchImTabInitView() {
        mViewModel.switchImTab(object : RequestBack() {
            override fun onSuccess(data: Any?, errMsg: String?, errCode: Int, type: Int) {
                super.onSuccess(data, errMsg, errCode, type)
                // Serialising the untyped data with Gson and parsing it back maps it onto
                // switchImTabData.
                val switchImTabData = Gson().fromJson(
                    Gson().toJson(
                        data
                    ), switchImTabData::class.java
                )
                goddessMallInfo(switchImTabData.e)
                // Overwrites the default of 30 for cleanMsgIntimacyValue.
                cleanMsgIntimacyValue = switchImTabData.f

                val familyData = switchImTabData.d
                if (familyData != null) {
                    ConversationDataHelper.setFamilydata(familyData)
                    conversationDataHelper.notifyDataChanged()
                    //添加家族群id
                    val gid = familyData.f
                    if (gid != null) {
                        com.callenia.baselibrary.utils.CacheData.mFamilyGroupId = gid
                    }
                }
                // Chat room info from h is stored statically and the list is redrawn again.
                ConversationDataHelper.setChatRoomInfo(switchImTabData.h)
                conversationDataHelper.notifyDataChanged()
            }

            override fun onFail(errMsg: String?, errCode: Int, type: Int) {
                super.onFail(errMsg, errCode, type)
            }
        })
    }

    /**
     * Full switchImTab handling for home-tab clicks and family exits; it also handles recommend
     * tips, the good-girl button, the red-packet flag and banner requests.
     */
    private fun requestSwitchImTab() {
        mViewModel.switchImTab(object : RequestBack() {
            override fun onSuccess(data: Any?, errMsg: String?, errCode: Int, type: Int) {
                super.onSuccess(data, errMsg, errCode, type)
                val switchImTabData = Gson().fromJson(
                    Gson().toJson(
                        data
                    ), switchImTabData::class.java
                )
                //为true 说明推荐消息暂停
                if (switchImTabData.a) {
                    // The stop-recommend dialog still checks checkNeedShowStopRecommendDialog, so
                    // it appears only once.
                    handleRecommendDialog()
                }
                // The tips view follows a both ways, so a false value hides it.
                handleRecommendTipsView(switchImTabData.a)
                // The good-girl button is shown only when c is exactly true; null or false hides
                // it.
                if (switchImTabData.c == true) {
                    requireView().findViewById<ImageView>(R.id.chat_goodgirl)?.visible()
                } else {
                    requireView().findViewById<ImageView>(R.id.chat_goodgirl)?.gone()
                }
                goddessMallInfo(switchImTabData.e)
                familyInfo(switchImTabData)
                // Stored so that loadBottomRightBanner can apply the same red-packet rule later.
                CacheData.conversationCoinsShow = switchImTabData.b
                ConversationDataHelper.setChatRoomInfo(switchImTabData.h)
                conversationDataHelper.notifyDataChanged()

                var isBannerShow = false
                // A non-empty g shows the top banner layout, unless the user closed it; otherwise
                // the layout is hidden.
                if (switchImTabData.g != null && switchImTabData.g!!.size > 0) {
                    handleBannerLayoutStatus(true)
                    isBannerShow = true
                }
                // Without a banner, the red-packet entrance is shown only when b is true and
                // chatRedShow is still set for the day.
                if (!isBannerShow) {
                    handleBannerLayoutStatus(false)
                    val conversationCoins = switchImTabData.b
                    if (conversationCoins && CacheData.chatRedShow) {
                        requireView().findViewById<LinearLayout>(R.id.chat_red_lin).visible()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.chat_red_lin).gone()
                    }
                }
                // Asks for both banner locations; the answers arrive through receiveBannerInfo.
                val list = ArrayList<BannerLocation>()
                list.add(BannerLocation.CONVERSATION_TOP)
                list.add(BannerLocation.CONVERSATION_BOTTOM_RIGHT)
                bannerHelper.pushEntranceEvent(list)
            }

            override fun onFail(errMsg: String?, errCode: Int, type: Int) {
                super.onFail(errMsg, errCode, type)
            }
        })
    }
}
