/*
 * Covers the home page's live tab, the fate list view model and its banner, the gift view model
 * and gift grid adapter, and the find-page banner adapter. setUp starts the app with startHome,
 * seeding two live rooms with hot numbers 999 and 3 and two live banners, and keeps the server and
 * HomePage it returns; tearDown stops the server. Views that do not belong to the home page are
 * attached to it through show or list so that Robolectric lays them out. opened returns the next
 * started activity only when it is MyWebPage, so a click that opens nothing yields null.
 * View-model tests poll their LiveData with waitUntil and compare it with server state they change
 * in between.
 */
package zyxd.fish.live.tabs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.banner
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.module_fate.constant.FateMMKVConstant
import com.daltavia.module_fate.viewmodel.FateUserListViewModel
import com.daltavia.module_fate.widget.FateBannerView
import com.daltavia.module_live.R
import com.daltavia.pins_gift.adapter.GiftEntryAdapter
import com.daltavia.pins_gift.viewmodel.GiftPinsViewModel
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import standin.TabsState
import standin.chatRoom
import standin.tabs
import zyxd.fish.live.adapter.FindBannerAdapter
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.waitUntil
import zyxd.fish.live.web.MyWebPage

/** The live tab, the fate list and banner, the gift panel and grid, the find banner. */
@RunWith(RobolectricTestRunner::class)
class LiveFateGiftTest {
    private lateinit var server: AppServerStandIn
    private lateinit var home: HomePage

    @Before
    fun setUp() {
        startHome {
            it.tabs.liveRooms += TabsState.LiveRoom(1, 30003, "小雨的直播间", hotNum = 999, city = "杭州")
            it.tabs.liveRooms += TabsState.LiveRoom(2, 30004, "冷清的直播间", hotNum = 3)
            it.tabs.liveBanners += AppServerStandIn.Banner("http://img/live.png", "http://h5/live")
            it.tabs.liveBanners += AppServerStandIn.Banner("http://img/live2.png", "http://h5/live2")
        }.let { server = it.first; home = it.second }
    }

    @After
    fun tearDown() = server.stop()

    private fun <T : View> show(view: T): T {
        // A fixed 600 px height gives the added view room to lay out its children, and idling the
        // looper completes layout before the caller reads them.
        home.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        ShadowLooper.idleMainLooper()
        return view
    }

    private fun list(adapter: RecyclerView.Adapter<*>, columns: Int = 1) = show(RecyclerView(home).apply {
        layoutManager = if (columns > 1) GridLayoutManager(home, columns) else LinearLayoutManager(home)
        this.adapter = adapter
        // Without an item animator, children are in place as soon as the looper is idle.
        itemAnimator = null
    })

    /**
     * Consumes the next started intent, so each click assertion sees only the activity that click
     * started.
     */
    private fun opened() = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == MyWebPage::class.java.name }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun liveTabShowsItsTwoTabsAndTheHottestRoomFirst() {
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("热门", "喜欢"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val rooms = home.findViewById<RecyclerView>(R.id.rvHomeLiveRecommend)
        // Two children are laid out: the hottest room's card first, and a row carrying the banner
        // second.
        waitUntil("rooms") { rooms.childCount == 2 }
        val card = rooms.getChildAt(0)
        assertEquals(listOf("小雨的直播间", "杭州", "999"), listOf(R.id.tvName, R.id.tvCity, R.id.tvHotNum)
            .map { card.findViewById<TextView>(it).text.toString() })
        val banner = rooms.getChildAt(1).findViewById<View>(R.id.banner) as com.youth.banner.Banner<*, *>
        // Native graphics: the two dots are decoded pictures, measured and drawn in their colours.
        val dots = banner.indicator.indicatorView
        assertTrue(dots.width > 0 && dots.height > 0)
        val picture = Bitmap.createBitmap(dots.width, dots.height, Bitmap.Config.ARGB_8888)
        dots.draw(Canvas(picture))
        // The current page's dot first, then the other, both under the indicator paint's alpha.
        val (selected, normal) = listOf(3, dots.width - 3).map { Color.valueOf(picture.getPixel(it, 3)).components.copyOf(3) }
        // Channels are compared as fractions of 255 with a 0.01 tolerance, about 2.5 steps out of
        // 255.
        assertArrayEquals(floatArrayOf(0x6E / 255f, 0x3A / 255f, 0xF9 / 255f), selected, 0.01f)
        assertArrayEquals(floatArrayOf(1f, 1f, 1f), normal, 0.01f)
    }

    @Test
    fun likedLivePageListsTheRoomsOfLikedUsersOrSaysThereAreNone() {
        // Selects the second live tab, waits for its list to exist and returns the list's parent,
        // where the empty text lives.
        fun likePage(page: HomePage): View {
            page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            waitUntil("the liked page") { page.findViewById<View>(R.id.rvHomeLiveLike) != null }
            return page.findViewById<View>(R.id.rvHomeLiveLike).parent as View
        }
        // Liking nobody: banners but no room to head them, and the page says there are none.
        val empty = likePage(home)
        waitUntil("the empty text") { empty.findViewById<View>(R.id.tvHomeLiveEmpty).isShown }

        // The follow is set and a new HomePage is built, so its liked page loads with it; room
        // 30004 is the one titled 冷清的直播间.
        server.chatRoom.follows[ME] = mutableSetOf(30004L)
        val liked = likePage(Robolectric.buildActivity(HomePage::class.java).setup().get())
        val rooms = liked.findViewById<RecyclerView>(R.id.rvHomeLiveLike)
        // Two children means the single liked room plus the banner row, and the empty text must
        // then be hidden.
        waitUntil("the liked room and the banners") { rooms.childCount == 2 }
        assertEquals("冷清的直播间", rooms.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertFalse(liked.findViewById<View>(R.id.tvHomeLiveEmpty).isShown)
    }

    @Test
    fun fateListLoadsByTabAndAgeAndItsBannerJumps() {
        server.accounts[30003] = AppServerStandIn.Account(30003, "13800000003", "t3", "小雨", sexType = 0)
        // PEER is 19 and 小雨 is 30, so the age filter from 18 to 25 keeps only 小美 on the reload.
        server.tabs.profiles[PEER] = TabsState.Profile(age = 19)
        server.tabs.profiles[30003] = TabsState.Profile(age = 30)
        val fate = FateUserListViewModel().apply { initTabInfo(1) }
        fate.loadData(true)
        waitUntil("fate list") { fate.mLiveData4ListData.value?.size == 2 }
        assertEquals(listOf("小美", "小雨"), fate.mLiveData4ListData.value!!.map { it.nickName })
        // A successful load is also cached in MMKV under the key for tab 1.
        waitUntil("cache") { MMKVUtils.getString(FateMMKVConstant.getFateListKey(1)).contains("小雨") }
        fate.updateAgeFilterList(listOf(18, 25))
        fate.loadData(true)
        waitUntil("filtered") { fate.mLiveData4ListData.value?.map { it.nickName } == listOf("小美") }

        // Tab 2 answers with the code -100 and an empty message without sending
        // /fate/onlineUserList, which the unchanged count shows.
        val asked = server.requests.count { it == "/fate/onlineUserList" }
        val nearby = FateUserListViewModel().apply { initTabInfo(2) }
        nearby.loadData(true)
        assertEquals(-100 to "", nearby.mLiveData4DataErrorOrEmpty.value)
        assertEquals(asked, server.requests.count { it == "/fate/onlineUserList" })

        val bannerView = show(FateBannerView(home))
        bannerView.updateBannerInfo(listOf(banner("http://img/fate.png", "http://h5/fate")))
        ShadowLooper.idleMainLooper()
        // ViewPager2 holds its pages in an inner RecyclerView; its first child is the current
        // page, whose click opens the banner URL.
        val page = (bannerView.viewPager2.getChildAt(0) as RecyclerView).getChildAt(0)
        page.performClick()
        assertEquals("http://h5/fate", opened()!!.getStringExtra(MyWebPage.URL))
    }

    @Test
    fun giftPanelLoadsTheUsersCoinsAndGiftsAndTheGridKeepsOneChoice() {
        val gifts = GiftPinsViewModel()
        gifts.requestGiftInfo(ME, 0)
        waitUntil("panel") { gifts.mLiveData4GiftInfo.value != null }
        gifts.mLiveData4GiftInfo.value!!.run {
            assertEquals(0L, totalCoins)
            assertEquals(listOf("玫瑰", "爱心", "跑车"), hotGiftList.map { it.giftName })
            assertTrue(backpackGiftList.isEmpty())
        }
        // Three of gift 2 come back as 爱心 with 3 in stock, so gift 2 is the 爱心 of the hot list.
        server.coins[ME] = 100L
        server.tabs.backpack[ME] = mutableMapOf(2 to 3L)
        // Clearing the value first lets the wait detect the new answer instead of the old panel.
        gifts.mLiveData4GiftInfo.value = null
        gifts.requestGiftInfo(ME, 0)
        waitUntil("credited panel") { gifts.mLiveData4GiftInfo.value != null }
        val panel = gifts.mLiveData4GiftInfo.value!!
        assertEquals(100L, panel.totalCoins)
        assertEquals(listOf("爱心" to 3L), panel.backpackGiftList.map { it.giftName to it.giftPropsNum })

        val adapter = GiftEntryAdapter(false)
        // Backpack items come first, so the grid holds 爱心 ×3 followed by the three hot gifts, four
        // cells in all.
        adapter.setList(panel.backpackGiftList + panel.hotGiftList)
        adapter.setOnItemClickListener { _, _, position -> adapter.onItemSingleChoice(position) }
        val grid = list(adapter, columns = 4)
        grid.getChildAt(1).performClick()
        grid.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        // Single choice: tapping cell 1 and then cell 3 leaves only cell 3 checked, both in the
        // data and in each holder's selected state.
        assertEquals(listOf(false, false, false, true), adapter.data.map { it.checkState })
        assertEquals(listOf(false, false, false, true), (0 until 4).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })
        // Cell 0 is the backpack gift, whose stock shows as x3.
        assertEquals("x3", grid.getChildAt(0).findViewById<TextView>(com.daltavia.pins_gift.R.id.tvPropsNum).text.toString())

        val stranger = GiftPinsViewModel()
        stranger.mLiveData4GiftInfo.value = panel
        // User 99999 is unknown to the server; the refusal sets the error LiveData and clears the
        // panel set just before.
        stranger.requestGiftInfo(99999, 0)
        waitUntil("refusal") { stranger.mLiveData4DataErrorOrEmpty.value != null }
        assertNull(stranger.mLiveData4GiftInfo.value)
    }

    @Test
    fun findBannerOpensItsPageTitledOrAsActivity() {
        val adapter = FindBannerAdapter(zyxd.fish.live.R.layout.tabs_find_banner_item, mutableListOf(
            banner("http://img/a.png", "http://h5/a", title = "周年庆"), banner("http://img/b.png", "http://h5/b"), banner("http://img/c.png")))
        val rows = list(adapter)
        val image = { i: Int -> rows.getChildAt(i).findViewById<View>(zyxd.fish.live.R.id.find_home_banner) }
        image(0).performClick()
        assertEquals(listOf("http://h5/a", "周年庆"), opened()!!.run { listOf(getStringExtra(MyWebPage.URL), getStringExtra(MyWebPage.TITLE)) })
        image(1).performClick()
        // Without a title, the page gets the default title 活动.
        assertEquals("活动", opened()!!.getStringExtra(MyWebPage.TITLE))
        image(2).performClick()
        assertNull(opened())
        // A row rebound to a banner without a URL no longer opens the page it showed before.
        adapter.setData(0, banner("http://img/d.png"))
        ShadowLooper.idleMainLooper()
        image(0).performClick()
        // After rebinding, the row's click uses the new URL-less banner and opens nothing.
        assertNull(opened())
        // Four clicks log two click_Banner events, matching the two clicks that opened a page.
        assertEquals(2, MobclickAgent.getEvents().count { it == "click_Banner" })
    }
}
