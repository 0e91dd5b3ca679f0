/*
 * Hosts a three-page ViewPager2 holding ChatFragment, CloseFragment and LikeFragment under a row
 * of title buttons, plus a do-not-disturb icon in the top bar. initView builds the pages and wires
 * every title tap and the page-change callback to the same styling, so a tap and a swipe both end
 * with one enlarged, highlighted title and its background image shown. On each resume the icon is
 * shown only when CacheData.mSex is 1, and a one-shot layout listener (TopDisturbIconListener)
 * then gives it a click handler that calls back into initSVipSwitchClick. Turning the mode on goes
 * through a confirmation dialog and turning it off does not. Both go through updateSwitchState,
 * which writes CacheData.svipDisturbSwitch and refreshes the icon only after the server request
 * succeeds.
 */
package zyxd.fish.live.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.widget.ImagePagerIndicator
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.Chatindex
import zyxd.fish.live.mvp.presenter.FindPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.ui.view.YuJDialog
import zyxd.fish.live.utils.AppUtil

/**
 * Page position, title button and background image go together as 0 = titlebtn1/titlebg1, 1 =
 * titlebtn2/titlebg2, 2 = titlebtn4/titlebg4; titlebtn3 is only re-enabled in onChatindex and
 * drives no page here.
 */
class HomeFragment : BaseFragment() {

    /**
     * Pages in display order; the index must match titles and the positions handled in
     * onPageSelected.
     */
    private var mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Rebuilt by each initData; constructing it needs the host activity, and activity!! throws if
     * the fragment is not attached.
     */
    private var mAdapter: MyPagerAdapter? = null
    var i = 0
    /**
     * Tab titles handed to the indicator in attach, in the same order as mFragments.
     */
    private val titles = ArrayList<String>()        //创建标题
    /**
     * Stops a second confirmation dialog from stacking when the icon is tapped again while one is
     * open; only the two dialog buttons reset it.
     */
    private var showDisturbDialog = false   //默认设置未弹框

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        initData()
    }

    /**
     * Clears before refilling so a repeated initView does not append a second set of three pages
     * and titles.
     */
    private fun initData() {
        Log.i("HomeFragment", "initData")
        if (mFragments.size != 0) {
            mFragments.clear() //清理数据
            titles.clear() //清理数据
        }
        titles.add("消息")
        titles.add("亲密")
        titles.add("喜欢")
        // The getInstance arguments are 0, 1 and 3, so for the third page (position 2) the
        // argument is not the page position.
        mFragments.add(ChatFragment.getInstance(0))
        mFragments.add(CloseFragment.getInstance(1))
        mFragments.add(LikeFragment.getInstance(3))
        mAdapter = MyPagerAdapter(activity!!, mFragments)
        Log.i("HomeFragment", "mFragments.size=" + mFragments.size)
        // The adapter is set before attach so the indicator binds to a pager that already has its
        // pages.
        view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setAdapter(mAdapter)

        // The indicator is bound only when both the pager and the indicator exist in the inflated
        // layout.
        view?.findViewById<ViewPager2>(R.id.home_view_pager)?.let {
            view?.findViewById<ImagePagerIndicator>(R.id.image_indicator5)?.let { it1 -> attach(it, it1) }
        }
        // Styles title 1 as selected and moves to page 0; when the page actually changes,
        // onPageSelected(0) applies the same styling again, so both places must be edited
        // together.
        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setOnClickListener {
            view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.VISIBLE
            view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.GONE
            view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.GONE

            // These sizes are dp, not sp.
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setCurrentItem(0)
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(Color.parseColor("#6E3AF9"))
            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(Color.parseColor("#666666"))
            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(Color.parseColor("#666666"))
        }
        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setOnClickListener {
            // Payload for the analytics event, the same one onPageSelected sends for this page.
            val map = HashMap<String, Any>()
            map["num"] = "1"
            // When the pager is not already on page 1, setCurrentItem(1) fires onPageSelected,
            // which sends this event, so it is sent here only for a tap on the page in view.
            if (view?.findViewById<ViewPager2>(R.id.home_view_pager)?.currentItem == 1) MobclickAgent.onEventObject(context,"click_CloseList_InMsgListPage",map)
            view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.GONE
            view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.VISIBLE
            view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.GONE

            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setCurrentItem(1)
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(Color.parseColor("#666666"))
            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(Color.parseColor("#6E3AF9"))
            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(Color.parseColor("#666666"))
        }
        // Same pattern as the titlebtn2 handler, for page 2.
        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setOnClickListener {
            val map = HashMap<String, Any>()
            map["num"] = "1"
            // As with titlebtn2, a page change here reaches onPageSelected, which sends this event,
            // so it is sent here only for a tap on the page in view.
            if (view?.findViewById<ViewPager2>(R.id.home_view_pager)?.currentItem == 2) MobclickAgent.onEventObject(context,"click_LikeList_InMsgListPage",map)
            view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.GONE
            view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.GONE
            view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.VISIBLE

            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setCurrentItem(2)
            view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(Color.parseColor("#666666"))
            view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(Color.parseColor("#6E3AF9"))
            view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(Color.parseColor("#666666"))
        }
        // Fires for swipes and for setCurrentItem calls from the title taps that change the page,
        // so page-level analytics for positions 1 and 2 are sent from here; position 0 sends no
        // event.
        view?.findViewById<ViewPager2>(R.id.home_view_pager)
            ?.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position == 0){
                        view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.VISIBLE
                        view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.GONE
                        view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.GONE

                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(
                            Color.parseColor("#6E3AF9"))
                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(
                            Color.parseColor("#666666"))
                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(
                            Color.parseColor("#666666"))
                    }else if (position == 1){
                        // Sent on every arrival at page 1, whether by swipe or by a title tap that
                        // changed the page.
                        val map = HashMap<String, Any>()
                        map["num"] = "1"
                        MobclickAgent.onEventObject(context,"click_CloseList_InMsgListPage",map)

                        view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.GONE
                        view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.VISIBLE
                        view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.GONE

                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(
                            Color.parseColor("#6E3AF9"))
                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(
                            Color.parseColor("#666666"))
                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(
                            Color.parseColor("#666666"))
                    }else if (position == 2){
                        val map = HashMap<String, Any>()
                        map["num"] = "1"
                        MobclickAgent.onEventObject(context,"click_LikeList_InMsgListPage",map)

                        view?.findViewById<ImageView>(R.id.home_titlebg1)?.visibility=View.GONE
                        view?.findViewById<ImageView>(R.id.home_titlebg2)?.visibility=View.GONE
                        view?.findViewById<ImageView>(R.id.home_titlebg4)?.visibility=View.VISIBLE

                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setTextColor(
                            Color.parseColor("#6E3AF9"))
                        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setTextColor(
                            Color.parseColor("#666666"))
                        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setTextColor(
                            Color.parseColor("#666666"))
                    }
                }
            })
    }

    //关联ViewPager和指示器
    private fun attach(viewPager: ViewPager2, tabIndicator: ImagePagerIndicator) {
        // Relies on titles already holding the three entries that initData adds before calling
        // attach.
        tabIndicator.setTabTitles(titles,14f)
        Log.i("HomeFragment", "attach")
        // Starts the indicator at page 0, matching the pager's first item.
        tabIndicator.setViewPager(viewPager, 0)
    }

    override fun lazyLoad() {

    }


    companion object {

        /**
         * Stores cid in the arguments bundle, which Android keeps when the fragment is re-created.
         */
        fun getInstance(cid: Int): HomeFragment {
            val instance = HomeFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the icon's visibility and image follow the current CacheData
        // values each time the fragment comes back.
        initTopDisturbIcon()
    }


    /**
     * EventBus delivers this on the main thread because it touches views; it hides chatallBg3 and
     * re-enables swiping and all four title buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatindex(event:Chatindex) {
        view?.findViewById<View>(R.id.chatallBg3)?.visibility=View.GONE
        view?.findViewById<ViewPager2>(R.id.home_view_pager)?.setUserInputEnabled(true)
        view?.findViewById<TextView>(R.id.home_titlebtn1)?.setEnabled(true)
        view?.findViewById<TextView>(R.id.home_titlebtn2)?.setEnabled(true)
        view?.findViewById<TextView>(R.id.home_titlebtn3)?.setEnabled(true)
        view?.findViewById<TextView>(R.id.home_titlebtn4)?.setEnabled(true)

    }

    /**
     * 初始化顶部勿扰按键显示
     */
    private fun initTopDisturbIcon(){
        // Any value other than 1 hides the icon and installs no click handler.
        if (CacheData.mSex != 1) {
            view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.visibility = View.VISIBLE
            // Sets the icon image before the layout listener attaches the click handler.
            initSwitchView()
            try {

                // The click handler needs the icon's screen position, known only after layout, so
                // it is attached from TopDisturbIconListener rather than here; a listener is added
                // on each resume and removes itself after its first callback.
                val viewTreeObserver = view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(TopDisturbIconListener(this))
            } catch (e: Exception) {
                // A failure here is only logged; the icon stays visible without a new click
                // handler.
                LogUtil.d("计算勿扰按钮位置抛出异常："+e)
            }

        }
    }


    /**
     * 更新开关图标
     */
    private fun initSwitchView() {
        // With no cached state the icon keeps whatever image it already has.
        if (CacheData.svipDisturbSwitch == null) {
            return
        }
        // Values other than 0 and 1 also leave the image unchanged.
        when (CacheData.svipDisturbSwitch) {
            //免打扰关闭
            0 -> {
                view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.setImageResource(
                    R.mipmap.open_not_disturb_normal_icon)
            }
            //免打扰开启
            1 -> {
                view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.setImageResource(
                    R.mipmap.open_not_disturb_icon)
            }
        }
    }

    /**
     * svip点击事件
     */
     fun initSVipSwitchClick() {
        // With no cached state a tap does nothing: no dialog and no request.
        if (CacheData.svipDisturbSwitch == null) {
            return
        }
        when (CacheData.svipDisturbSwitch) {
            //免打扰关闭
            0 -> {
                // On a second tap while the dialog is open, showDisturbDialog is already true, so
                // no new dialog opens, but the analytics event below is still sent.
                if (!showDisturbDialog) {
                    showDisturbDialog = true
                    val dialog = YuJDialog(weakContext, R.layout.dialog_no_disturb_view)
                    dialog.setOnClick(R.id.no_disturb_sure_text,
                        object : View.OnClickListener {
                            @SuppressLint("CheckResult")
                            override fun onClick(v: View) {
                                showDisturbDialog = false
                                dialog.dismiss()
                                // Only confirming sends the request to turn the mode on; cancel
                                // just closes the dialog.
                                updateSwitchState(1)
                                AppUtil.trackEvent(weakContext, "click_SureBT_InDonotDisturbModeBox")
                            }
                        })
                    dialog.setOnClick(R.id.no_disturb_cancel_text, object : View.OnClickListener {
                        @SuppressLint("CheckResult")
                        override fun onClick(v: View) {
                            showDisturbDialog = false
                            dialog.dismiss()
                            AppUtil.trackEvent(weakContext, "click_CancelBT_InDonotDisturbModeBox")
                        }
                    })
                    // Not cancelable, so only the two buttons close it, and they are the only
                    // places showDisturbDialog is reset.
                    dialog.setCancelable(false)
                    dialog.show()
                }
                AppUtil.trackEvent(weakContext, "click_DonotDisturbMode_InMsgListPage")
            }
            //免打扰开启
            1 -> {
                // Turning the mode off is sent straight away, with no confirmation.
                updateSwitchState(0)
            }
        }
    }

    /**
     * 更新开关状态
     */
    private fun updateSwitchState(type: Int) {
        // Only CacheData.mUserId and the new switch value are passed; the other constructor
        // arguments are null.
        val sayHelloInfo = SayHelloInfo(CacheData.mUserId, null, null, null, null, type)
        // A new FindPresenter is created for each request; the cache and the icon change only in
        // onSuccess.
        FindPresenter().updateSayHello(
            sayHelloInfo,
            object : RequestBack() {
                // On failure CacheData.svipDisturbSwitch keeps its old value, so the icon and the
                // branch the next tap takes are unchanged.
                override fun onFail(msg: String?, code: Int, flag: Int) {
                    super.onFail(msg, code, flag)
                    LogUtil.d("更新失败")

                }

                override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                    super.onSuccess(obj, msg, code, flag)
                    // The cache is written first so that initSwitchView below reads the new value;
                    // for example, type 1 sets svipDisturbSwitch to 1 and the icon becomes
                    // open_not_disturb_icon.
                    CacheData.svipDisturbSwitch = type
                    when (type) {
                        //免打扰关闭
                        0 -> {
                            AppUtil.showToast(activity, "勿扰模式已关闭")
                        }
                        //免打扰开启
                        1 -> {
                            AppUtil.showToast(activity, "勿扰模式已开启")
                        }
                        else -> {
                        }
                    }
                    initSwitchView()
                }

            })
    }

    public fun shuaxin() {

    }


}
