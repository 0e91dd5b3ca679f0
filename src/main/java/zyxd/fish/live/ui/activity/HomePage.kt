package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.HomePageIndex
import com.daltavia.module_live.fragment.HomeLiveFragment
import com.google.android.material.tabs.TabLayout
import com.tencent.imsdk.v2.SystemNewMsgHelper
import com.yzs.yl.R
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.event.ConversationCheck
import zyxd.fish.live.manager.FloatMessageHelper
import zyxd.fish.live.ui.fragment.ConversationFragment
import zyxd.fish.live.ui.fragment.ConversationPageFragment
import zyxd.fish.live.ui.fragment.HomeFragment

/** The main page: its tabs (live, messages) over the pages they hold, and the floating message. */
class HomePage : AppCompatActivity() {
    lateinit var floatMessageHelper: FloatMessageHelper
        private set
    private var pendingCheck: ConversationCheck? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        floatMessageHelper = FloatMessageHelper(findViewById<TextView>(R.id.home_float_message))
        HomePageData.setPage(this)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is ConversationFragment && f === listInView()) pendingCheck?.let { pendingCheck = null; f.checkConversationList(it) }
            }
        }, true)
        initTabs()
    }

    private fun initTabs() {
        val tabs = findViewById<TabLayout>(R.id.home_tabs)
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_live))
        tabs.addTab(tabs.newTab().setText(R.string.home_tab_message))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the messages tab again scrolls its list to the top and refreshes it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == MESSAGES) postCheck(ConversationCheck(isRepetition = true, isHomeClick = true))
            }
        })
        showTab(tabs.selectedTabPosition.coerceAtLeast(LIVE))
    }

    /** Shows the page of tab [position], made the first time it is chosen; the others are hidden. */
    private fun showTab(position: Int) {
        val tag = "home_tab_$position"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag?.startsWith("home_tab_") == true && it.tag != tag }.forEach { transaction.hide(it) }
        val page = supportFragmentManager.findFragmentByTag(tag)
        if (page == null) transaction.add(R.id.home_tab_container, newPage(position), tag) else transaction.show(page)
        transaction.commitNow()
        Constants.clickBottomIndex = if (position == MESSAGES) HomePageIndex.CHAT else HomePageIndex.LIVE
        if (position == MESSAGES) postCheck(ConversationCheck(isHomeClick = true))
    }

    /** Hands [check] to the conversation list in view alone, or keeps it until that list is up. */
    private fun postCheck(check: ConversationCheck) {
        listInView()?.checkConversationList(check) ?: run { pendingCheck = check }
    }

    /** The list of the messages page in view: the one page the pager keeps resumed. */
    private fun listInView(): ConversationFragment? = supportFragmentManager.fragments
        .firstOrNull { it is ConversationPageFragment && it.isResumed }?.childFragmentManager?.fragments
        ?.firstOrNull { it is ConversationFragment && it.isResumed } as ConversationFragment?

    private fun newPage(position: Int): Fragment =
        if (position == MESSAGES) HomeFragment.getInstance(0) else HomeLiveFragment.newInstance()

    /** A WeChat transfer notice that came while the app was in the background shows now. */
    override fun onResume() {
        super.onResume()
        SystemNewMsgHelper.checkWxTransfer()
    }

    override fun onDestroy() {
        if (HomePageData.getPage() === this) HomePageData.setPage(null)
        super.onDestroy()
    }

    private companion object {
        const val LIVE = 0
        const val MESSAGES = 1
    }
}
