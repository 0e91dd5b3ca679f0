/*
 * Tests the home page's messages tab: its three pages, their conversation lists fed by ImStandIn
 * messages and AppServerStandIn answers, the SVIP do-not-disturb switch, the texts of custom
 * messages, row tags, and the parser of friend custom fields. setUp starts the app with two
 * banners under the key o and resets CacheData's SVIP flag and disturb switch, so each test sets
 * them itself. Tests call openMessages first, then deliver messages and poll with waitUntil until
 * rows appear. The list, rows, names and row helpers find a page's fragment, then the
 * mRecyclerView of its first child fragment, and read only the rows currently laid out. Counts of
 * server.requests show which pages reloaded.
 */
package zyxd.fish.live.tabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tencent.imsdk.conversation.ConversationLongClickDialog
import com.tencent.imsdk.relationship.FriendInfo
import com.tencent.imsdk.relationship.FriendInfoResult
import com.tencent.imsdk.relationship.UserInfo
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.NewFriendParseTask
import com.to.aboomy.pager2banner.Banner
import com.yzs.yl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.AppServerStandIn
import standin.TabsState
import standin.chatRoom
import standin.tabs
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.fragment.ChatFragment
import zyxd.fish.live.ui.fragment.CloseFragment
import zyxd.fish.live.ui.fragment.LikeFragment
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.waitUntil
import zyxd.fish.live.web.MyWebPage

/** The messages tab, its conversation list and its 亲密/喜欢 pages, opening a chat from it, and friend tags. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    private lateinit var server: AppServerStandIn
    private lateinit var home: HomePage

    @Before
    fun setUp() {
        startHome { it.banners["o"] = mutableListOf(AppServerStandIn.Banner("http://img/o1.png", "http://h5/o1"), AppServerStandIn.Banner("http://img/o2.png", "http://h5/o2")) }
            .let { server = it.first; home = it.second }
        CacheData.isSVip = false
        CacheData.svipDisturbSwitch = null
    }

    @After
    fun tearDown() = server.stop()

    private fun openMessages() {
        // Checks the tab order before selecting, so index 1 is known to be the messages tab.
        val tabs = home.findViewById<TabLayout>(R.id.home_tabs)
        assertEquals(listOf("直播", "消息"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
    }

    /** The conversation list of the messages tab's page [page]. */
    private fun list(page: Class<*>) = home.supportFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.childFragmentManager?.fragments?.firstOrNull()

    /** The rows laid out in the list of the messages tab's page [page]. */
    private fun rows(page: Class<*>): List<View> {
        // Returns an empty list while the list or its view is not yet created, so waits can poll
        // before the page exists.
        val list = list(page)?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(page: Class<*>) = rows(page).map { text(it, R.id.nickName) }

    /**
     * Matches by the displayed name, which is the remark when one is set; returns null when no
     * laid-out row has that name.
     */
    private fun row(name: String, page: Class<*> = ChatFragment::class.java) = rows(page).firstOrNull { text(it, R.id.nickName) == name }

    /** 小雨 (30003) and 阿强 (30004) join 小美; each of the three sends the user a message. */
    private fun threePeersWrite() {
        server.accounts[30003] = AppServerStandIn.Account(30003, "13800000003", "t3", "小雨", sexType = 0)
        server.accounts[30004] = AppServerStandIn.Account(30004, "13800000004", "t4", "阿强", sexType = 0)
        // PEER is named 小美 on the server; each of the three sends one text, so each gets one row.
        listOf(PEER, 30003L, 30004L).forEach { ImStandIn.deliverC2CText(it.toString(), ME.toString(), "你好") }
        waitUntil("three rows") { names(ChatFragment::class.java).containsAll(listOf("小美", "小雨", "阿强")) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun messagesTabShowsItsPagesAndTheDisturbIconIsForSvipOnly() {
        openMessages()
        assertEquals(listOf("消息", "亲密", "喜欢"), listOf(R.id.home_titlebtn1, R.id.home_titlebtn2, R.id.home_titlebtn4)
            .map { home.findViewById<TextView>(it).text.toString() })
        val icon = home.findViewById<View>(R.id.chat_page_disturb_icon)
        // The icon is visible to a non-SVIP user too, and tapping it only shows the SVIP reminder.
        assertEquals(View.VISIBLE, icon.visibility)

        icon.performClick()
        val remind = ShadowDialog.getLatestDialog()
        assertTrue(views(remind.window!!.decorView).any { (it as? TextView)?.text == DialogUtil.SVIP_REMIND })
        remind.dismiss()

        // SVIP on the phone but not on the server: the server refuses and the switch stays off.
        CacheData.isSVip = true
        // Local flags say SVIP with the switch off, but ME is not in svipUsers, so confirming
        // sends /user/updateSayHello and the refusal leaves the switch at 0.
        CacheData.svipDisturbSwitch = 0
        icon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_disturb_sure_text).performClick()
        waitUntil("refusal") { server.requests.contains("/user/updateSayHello") }
        // Idling delivers the refusal to the main thread before the switch is read.
        ShadowLooper.idleMainLooper()
        assertEquals(0, CacheData.svipDisturbSwitch)

        // A real SVIP turns it on after confirming, and off with one tap.
        server.tabs.svipUsers += ME
        icon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_disturb_sure_text).performClick()
        waitUntil("on") { CacheData.svipDisturbSwitch == 1 }
        assertEquals(1, server.tabs.disturb[ME])
        assertEquals("勿扰模式已开启", ShadowToast.getTextOfLatestToast())
        // Turning the switch off needs no dialog: one tap sends 0, and the server and the cache
        // both read 0.
        icon.performClick()
        waitUntil("off") { CacheData.svipDisturbSwitch == 0 }
        assertEquals(0, server.tabs.disturb[ME])
    }

    @Test
    fun aMessageFromAnotherUserBecomesARowThatOpensTheChat() {
        // A remark for the pair ME:PEER replaces the nickname in the row.
        server.tabs.remarks["$ME:$PEER"] = "同事小美"
        openMessages()
        ImStandIn.deliverC2CText(PEER.toString(), ME.toString(), "你好呀")
        waitUntil("row") { row("同事小美") != null }
        val row = row("同事小美")!!
        assertEquals("你好呀", text(row, R.id.msgContent))
        // One delivered message gives an unread count of 1 and a visible badge.
        assertEquals("1", text(row, R.id.unReadCount))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.unReadView).visibility)

        row.findViewById<View>(R.id.msg_item2).performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(IMNChatActivity::class.java.name, chat.component!!.className)
        assertEquals(PEER.toString(), chat.getStringExtra("chatUserId"))
        ShadowLooper.idleMainLooper()
        // Opening the chat passes chatUserId and marks the c2c conversation read, so its unread
        // count drops to 0.
        assertEquals(0, ImStandIn.unreadCount(ME.toString(), "c2c_$PEER"))

        row.findViewById<View>(R.id.msg_item2).performLongClick()
        val menu = ShadowDialog.getLatestDialog() as ConversationLongClickDialog
        // The delete entry of the long-click menu removes both the row and the history of that
        // conversation.
        views(menu.window!!.decorView).first { (it as? TextView)?.text == ConversationLongClickDialog.DELETE }.performClick()
        waitUntil("row deleted") { row("同事小美") == null }
        assertTrue(ImStandIn.history(ME.toString(), "c2c_$PEER").isEmpty())
    }

    @Test
    fun theMessagesTabShowsThePausedRecommendTipsOnceAndOnlyThePageInViewAnswersOrReloads() {
        // ME is marked paused on the server and mSex is set to 0 before the tab opens; under these
        // settings the tips bar and the chat_goodgirl button must appear.
        server.tabs.recommendPaused += ME
        CacheData.mSex = 0
        openMessages()
        waitUntil("tips and button") { home.findViewById<View>(R.id.chat_recommend_Re).isShown && home.findViewById<View>(R.id.chat_goodgirl).isShown }
        // Visiting 亲密, 喜欢 and then 消息 creates all three page fragments, so later counts cover
        // every list.
        listOf(R.id.home_titlebtn2, R.id.home_titlebtn4, R.id.home_titlebtn1).forEach {
            home.findViewById<View>(it).performClick()
            ShadowLooper.idleMainLooper()
        }
        waitUntil("three lists") { listOf(ChatFragment::class.java, CloseFragment::class.java, LikeFragment::class.java).all { list(it) != null } }
        // The user turns the bottom-right banner to its second page; the tab's refresh keeps it there.
        val banner = list(ChatFragment::class.java)!!.requireView().findViewById<Banner>(R.id.chat_item_banner)
        waitUntil("banners") { banner.isShown && banner.viewPager2.adapter?.itemCount == 2 }
        banner.viewPager2.setCurrentItem(1, false)
        val asked = server.requests.count { it == "/im/switchImTab" }
        // Reselecting the messages tab must send exactly one /im/switchImTab, and only one
        // StopRecommendTipsDialog may exist across all three pages.
        home.findViewById<TabLayout>(R.id.home_tabs).getTabAt(1)!!.select()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(asked + 1, server.requests.count { it == "/im/switchImTab" })
        // The sum walks the home fragments, their children and their children's children, the
        // level at which the tips dialog sits.
        assertEquals(1, home.supportFragmentManager.fragments.sumOf { page ->
            page.childFragmentManager.fragments.sumOf { l -> l.childFragmentManager.fragments.count { it.tag == "StopRecommendTipsDialog" } } })
        // The banner still shows its second page after the refresh, so tapping its image opens
        // o2's URL.
        views(banner).first { it.id == zyxd.fish.imnewlib.R.id.chat_task_banner_img }.performClick()
        assertEquals("http://h5/o2", shadowOf(home).nextStartedActivity.getStringExtra(MyWebPage.URL))

        // With the live tab in front, a new message reloads no hidden list.
        home.findViewById<TabLayout>(R.id.home_tabs).getTabAt(0)!!.select()
        val users = server.requests.count { it == "/im/conversationUsers" }
        ImStandIn.deliverC2CText(PEER.toString(), ME.toString(), "在吗")
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // With the live tab in front, the new message leads to no further /im/conversationUsers
        // request.
        assertEquals(users, server.requests.count { it == "/im/conversationUsers" })

        // Answers that come after the list is gone are dropped: no toast, no dialog.
        val messages = list(ChatFragment::class.java)!!.requireView()
        val toasts = ShadowToast.shownToastCount()
        messages.findViewById<View>(R.id.chat_recommend).performClick()
        messages.findViewById<View>(R.id.chat_goodgirl).performClick()
        // Busy-waits in real time until both requests have reached the server, then gives their
        // answers time to come back before the fragment is removed.
        while (!server.requests.containsAll(listOf("/im/flowGoOnRec", "/im/superUserRecommend"))) Thread.sleep(10)
        Thread.sleep(300)
        // commitNow removes ChatFragment at once; idling then delivers any pending answer, and the
        // toast count must not change.
        home.supportFragmentManager.beginTransaction().remove(home.supportFragmentManager.fragments.first { it is ChatFragment }).commitNow()
        ShadowLooper.idleMainLooper()
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun filteringPagesLoadOnUntilTheyListTheirConversationsOrShowTheirEmptyView() {
        // The h900dp qualifier gives a tall screen, so more rows are laid out at once. Only 30100,
        // the first of 28 users to write, has any intimacy (900), so 亲密 must keep loading until it
        // reaches that oldest chat.
        server.intimacy[server.pair(ME, 30100)] = 900L
        (30100L..30127L).forEach {
            server.accounts[it] = AppServerStandIn.Account(it, "139$it", "t$it", "用户$it", sexType = 0)
            ImStandIn.deliverC2CText(it.toString(), ME.toString(), "你好")
        }
        openMessages()
        home.findViewById<View>(R.id.home_titlebtn2).performClick()
        waitUntil("the oldest chat on 亲密") { names(CloseFragment::class.java) == listOf("用户30100") }
        home.findViewById<View>(R.id.home_titlebtn4).performClick()
        // No one is followed, so 喜欢 ends with its empty view and no rows.
        waitUntil("喜欢's empty view") { list(LikeFragment::class.java)?.view?.findViewById<View>(R.id.emptyContainer)?.isShown == true }
        assertEquals(emptyList<String>(), names(LikeFragment::class.java))
    }

    @Test
    fun customMessagesShowTheirWordsInTheRow() {
        openMessages()
        // A call record with calledVideo set to true shows as [视频通话] in red.
        ImStandIn.deliverC2CCustom(PEER.toString(), ME.toString(), "{\"callDesc\":\"通话时长 00:10\",\"calledTimeFormat\":\"00:10\",\"calledVideo\":true}")
        waitUntil("call row") { row("小美")?.let { text(it, R.id.msgContent) } == "[视频通话]" }
        assertEquals(0xFFFF0000.toInt(), row("小美")!!.findViewById<TextView>(R.id.msgContent).currentTextColor)
        ImStandIn.deliverC2CCustom(PEER.toString(), ME.toString(),
            "{\"type\":\"CustomTip\",\"body\":{\"senderTips\":\"你已成为TA的守护\",\"receiverTips\":\"小美已成为你的守护\"}}")
        // The CustomTip row shows receiverTips, the text meant for the receiver, not senderTips.
        waitUntil("tip row") { row("小美")?.let { text(it, R.id.msgContent) } == "小美已成为你的守护" }
        // A gift in the {"businessID":"GIFT"} form shows its words and turns red while unread.
        ImStandIn.deliverC2CCustom(PEER.toString(), ME.toString(), "{\"businessID\":\"GIFT\",\"body\":{\"giftName\":\"玫瑰\",\"giftNum\":1}}")
        waitUntil("gift row") { row("小美")?.let { text(it, R.id.msgContent) } == "[礼物]玫瑰" }
        assertEquals(0xFFFF0000.toInt(), row("小美")!!.findViewById<TextView>(R.id.msgContent).currentTextColor)
        // Plain text that merely mentions FateAngel is shown as text.
        ImStandIn.deliverC2CText(PEER.toString(), ME.toString(), "FateAngel是什么")
        waitUntil("text row") { row("小美")?.let { text(it, R.id.msgContent) } == "FateAngel是什么" }
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun closeAndLikePagesListTheirOwnConversationsAndOnlyThePageInViewReloads() {
        // Intimacy 5 puts 小美 on 亲密 and following 30003 puts 小雨 on 喜欢, while 阿强 appears on neither.
        server.intimacy[server.pair(ME, PEER)] = 5L
        server.chatRoom.follows[ME] = mutableSetOf(30003L)
        openMessages()
        threePeersWrite()
        home.findViewById<View>(R.id.home_titlebtn2).performClick()
        waitUntil("亲密") { names(CloseFragment::class.java) == listOf("小美") }
        home.findViewById<View>(R.id.home_titlebtn4).performClick()
        waitUntil("喜欢") { names(LikeFragment::class.java) == listOf("小雨") }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // The count is taken after the pages settle; a message from 小雨 while 喜欢 is in view must
        // add exactly one /im/conversationUsers request.
        val asked = server.requests.count { it == "/im/conversationUsers" }
        ImStandIn.deliverC2CText("30003", ME.toString(), "在吗")
        waitUntil("the new message") { row("小雨", LikeFragment::class.java)?.let { text(it, R.id.msgContent) } == "在吗" }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(asked + 1, server.requests.count { it == "/im/conversationUsers" })
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun rowsShowGuardsHiddenUsersTitlesAndTheIntimacyOfTheChatPage() {
        // 小美 has intimacy 66, 小雨 is guarded, and 阿强 has intimacy 800 but is hidden; ME also has
        // the coin entry and a family.
        server.intimacy[server.pair(ME, PEER)] = 66L
        server.guards += server.pair(ME, 30003)
        server.intimacy[server.pair(ME, 30004)] = 800L
        server.tabs.hiddenUsers += 30004L
        server.tabs.coinEntryUsers += ME
        server.tabs.families[ME] = TabsState.Family(7, "星光家族") // its group not made yet
        openMessages()
        threePeersWrite()
        fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE
        val (peer, guarded, hidden) = listOf("小美", "小雨", "阿强").map { row(it)!! }
        // Intimacy is shown with a °C suffix, so 66 becomes 66°C.
        assertEquals("66°C", text(peer, R.id.chat_item_intimacy_text))
        assertEquals(listOf(true, false, false), listOf(R.id.chat_item_intimacy_lin, R.id.chatTag, R.id.chatHideTag).map { shown(peer, it) })
        assertEquals(listOf(false, true, false), listOf(R.id.chat_item_intimacy_lin, R.id.chatTag, R.id.chatHideTag).map { shown(guarded, it) })
        // The hidden user shows both tags and no intimacy, even though the pair's intimacy is 800.
        assertEquals(listOf(false, true, true), listOf(R.id.chat_item_intimacy_lin, R.id.chatTag, R.id.chatHideTag).map { shown(hidden, it) })
        // The coin entry for ME makes the red-packet bar appear on the tab.
        waitUntil("the coin red packet") { home.findViewById<View>(R.id.chat_red_lin).isShown }

        peer.findViewById<View>(R.id.msg_item2).performClick()
        // The chat page is built from the intent that the row click started, so it gets the same
        // chatUserId.
        val chat = Robolectric.buildActivity(IMNChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil("the chat page's intimacy") { chat.findViewById<TextView>(R.id.chatPageIntimacyCount).text.toString() == "66°C" }
    }

    @Test
    fun friendTagsAreParsedFromCustomFieldsAndReplacedPerUser() {
        val task = NewFriendParseTask.getInstance().apply { recycle() }
        // Builds one result whose friend and user custom fields hold the given strings as bytes.
        fun result(friend: Map<String, String>, user: Map<String, String>, id: String = PEER.toString()) = listOf(FriendInfoResult(id,
            FriendInfo(UserInfo(id, "小美", HashMap(user.mapValues { it.value.toByteArray() })),
                HashMap(friend.mapValues { it.value.toByteArray() }))))
        // One day is 86,400,000 ms: a VipTime a day ahead counts as active, and an SvipTime a day
        // back as expired.
        val day = 24 * 3600_000L
        // Reply 1 and Video true set their flags, while Talk 0 leaves chat off.
        task.addTask(result(mapOf("Reply" to "1", "Talk" to "0", "Video" to "true"),
            mapOf("VipTime" to "${System.currentTimeMillis() + day}", "SvipTime" to "${System.currentTimeMillis() - day}")))
        waitUntil("tags") { NewFriendParseTask.getFriendTask(PEER.toString()) != null }
        NewFriendParseTask.getFriendTask(PEER.toString())!!.run {
            assertTrue(isHasReply && isHasVideo && isVip)
            assertFalse(isHasChat || isSVip)
        }
        // A second batch for the same user replaces the first entry: Reply 0 clears that flag, and
        // with no VipTime isVip is false.
        task.addTask(result(mapOf("Reply" to "0"), emptyMap()))
        waitUntil("replaced") { NewFriendParseTask.getFriendTask(PEER.toString())?.isHasReply == false }
        assertFalse(NewFriendParseTask.getFriendTask(PEER.toString())!!.isVip)
        // A user who was never parsed has no entry.
        assertNull(NewFriendParseTask.getFriendTask("30003"))
        // Batches queued during a run form its next round; an empty one there does not end it.
        synchronized(task) {
            task.addTask(result(mapOf("Reply" to "1"), emptyMap()))
            task.addTask(emptyList())
            task.addTask(result(mapOf("Talk" to "1"), emptyMap(), "30003"))
        }
        waitUntil("the batch after the empty one") { NewFriendParseTask.getFriendTask("30003")?.isHasChat == true }
    }
}
