/*
 * Drives the one-to-one chat activity end to end under Robolectric. Each test first seeds
 * AppServerStandIn and ImStandIn: accounts, coins, intimacy, flags and delivered messages. It then
 * opens the page through openChat as the app does, acts on its views, and checks both the screen
 * and what the server and IM recorded. The helpers read the page back: rows flattens each shown
 * list row to its texts, viewWith finds one shown text in the list, and history lists this user's
 * stored messages with the peer. setUp must run before openChat, and answers that arrive on other
 * threads are awaited with waitUntil instead of being asserted at once.
 */
package zyxd.fish.imnewlib

import android.Manifest
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.router.service.IAppService
import com.google.gson.JsonObject
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.therouter.TheRouter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import standin.AppServerStandIn
import standin.TabsState
import standin.chat
import standin.tabs
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgAgent
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.RechargePageTwo
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil

/** The one-to-one chat page, opened as the app opens it, against the IM and server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {
    /**
     * The same pair appears as 10001 and 20002 in server calls, and as strings where IM ids and
     * the router take them.
     */
    private val me = 10001L
    private val peer = "20002"
    /**
     * Started fresh in every setUp and stopped in tearDown, so no accounts, coins or requests
     * carry over between tests.
     */
    private lateinit var server: AppServerStandIn
    /**
     * Set only by openChat, so a test that never opens the chat leaves it uninitialized.
     */
    private lateinit var page: IMNChatActivity
    /**
     * Kept so a test can drive the page's lifecycle, as the pause and resume in the top-bar test
     * do.
     */
    private lateinit var pageCtl: ActivityController<IMNChatActivity>

    @Before
    fun setUp() {
        // Reset first, so messages delivered in an earlier test do not show up as this test's
        // history.
        ImStandIn.reset()
        server = AppServerStandIn.start()
        server.accounts[me] = AppServerStandIn.Account(me, "13800000001", "t", "阿杰", 1)
        // The peer's account is keyed by the numeric form of peer, because server maps take Long
        // ids.
        server.accounts[20002] = AppServerStandIn.Account(20002, "13800000002", "t", "小美", 0)
        // The peer's IM profile, so the IM side also has a name for it.
        ImStandIn.setUserProfile(peer, "小美", "")
        AppAccountHelper.resetAccount()
        // openChat asserts that IM signs in with this cached id, so it must match me.
        CacheData.mUserId = me
        CacheData.mSig = "sig"
        CacheData.mSex = 1
    }

    @After
    fun tearDown() {
        // Guarded because page is lateinit; a test that failed before opening would otherwise
        // throw here and hide its own failure.
        if (::page.isInitialized) page.finish()
        // Lets the finish callbacks run while the server is still up.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    /** Starts the app with the signed-in user and opens the chat through the app's router service. */
    private fun openChat(name: String = "小美", to: String = peer) {
        // Idling after setup lets the splash page start the next screen, and the home page is
        // built from that intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Fails fast if the start-up path did not sign IM in as the cached user, since the chat
        // needs that login.
        assertEquals(me.toString(), V2TIMManager.getInstance().loginUser)
        // The router call only records a started activity on home; the chat page is built from
        // that intent on the next line.
        TheRouter.get(IAppService::class.java)!!.startChatActivity(home, to, name, "", "test")
        // setup() runs create, start and resume, as the system would.
        pageCtl = Robolectric.buildActivity(IMNChatActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        page = pageCtl.get()
        // The intimacy text fills only once the page's server info has arrived, so every test
        // starts from a loaded top bar.
        waitUntil("the peer's page info") { text(R.id.chatPageIntimacyCount).isNotEmpty() }
    }

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = page.findViewById<View>(id).visibility == View.VISIBLE

    /** The texts of the message list's rows, as laid out on the screen. */
    private fun rows(): List<String> {
        // Idles first so pending adapter updates reach the list before it is measured.
        ShadowLooper.idleMainLooper()
        val list = page.findViewById<RecyclerView>(R.id.chatPageMsgList)
        // A RecyclerView has no child rows until it is measured and laid out. The fixed 1080×4000
        // size is tall enough for the rows the tests count, up to the 25 of the paging test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Hidden subtrees and blank texts are skipped, so a row yields only what a user sees. The
        // texts are joined with spaces, which is why tests take a message body with
        // substringAfterLast(' ').
        fun texts(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // One string per attached child, in layout order from top to bottom.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** The shown view of the message list with this text. */
    private fun viewWith(text: String): View {
        rows()
        // findViewsWithText also matches substrings, so the filter keeps only a shown TextView
        // whose text is exactly the one asked for. first() throws if there is none.
        return ArrayList<View>().also { page.findViewById<View>(R.id.chatPageMsgList).findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.isShown && (it as TextView).text.toString() == text }
    }

    private fun send(text: String) {
        page.findViewById<EditText>(R.id.chatPageInput).setText(text)
        // The click reaches the send listener even when the button is hidden; the empty-text case
        // relies on this.
        page.findViewById<View>(R.id.chatPageSend).performClick()
    }

    /**
     * Messages are compared by their toString form, so checks look for fragments such as
     * "content=" or "elemType=".
     */
    private fun history() = ImStandIn.history(me.toString(), "c2c_$peer").map { it.toString() }

    private fun tipsDialog(): View {
        // Idles first so the dialog fragment's transaction has been committed. The cast fails if
        // no fragment with that tag is showing.
        ShadowLooper.idleMainLooper()
        return (page.supportFragmentManager.findFragmentByTag("IMRequestTips") as DialogFragment).requireView()
    }

    @Test
    fun opensFromTheRouterWithThePeersTopBar() {
        // Intimacy is keyed by server.pair, and the top bar shows 12 as "12°C".
        server.intimacy[server.pair(me, 20002)] = 12
        server.chat.online += 20002L
        openChat()
        assertEquals("小美", text(R.id.chatPageTitle))
        assertEquals("12°C", text(R.id.chatPageIntimacyCount))
        assertTrue(visible(R.id.chatPageOnlineIcon))
        assertEquals("请勿相信转账、刷单等要求，谨防诈骗", text(R.id.notice_content))
        assertTrue(visible(R.id.chatPageRemindChargeParent)) // no coins: the recharge mask
        // The page re-reads the balance on resume. With 10 coins the mask hides, and it stays
        // hidden on the later reopen.
        server.coins[me] = 10L // recharged while the page was paused: back on it, the mask is gone
        pageCtl.pause().resume()
        waitUntil("the mask gone") { !visible(R.id.chatPageRemindChargeParent) }
        page.findViewById<View>(R.id.chatPageIconLeft).performClick() // the peer's home page
        // The left icon starts an activity carrying the peer's id as the long extra "userId".
        assertEquals(20002L, shadowOf(page).nextStartedActivity.getLongExtra("userId", 0))
        // A chat opened without a name takes the peer's name from the server.
        page.finish()
        openChat(name = "")
        waitUntil("the peer's name") { text(R.id.chatPageTitle) == "小美" }
        assertFalse(visible(R.id.chatPageRemindChargeParent))
    }

    @Test
    fun historyAndThePeersMessagesShowAsRowsAndARevokedOneSaysSo() {
        server.tabs.profiles[20002] = TabsState.Profile(age = 24, city = "杭州")
        // Delivered before the page opens, so these three arrive as history rather than as live
        // messages.
        listOf("第一句", "第二句", "昨天的消息").forEach { ImStandIn.deliverC2CText(peer, me.toString(), it) }
        openChat()
        waitUntil("the history") { rows().any { "昨天的消息" in it } }
        // A card built with a zero time would show a 1970 date, which the next check excludes.
        assertTrue(rows().first().let { "24岁" in it && "杭州" in it }) // the profile card heads a short history, with no time
        assertFalse(rows().first().contains("1970"))
        // Oldest first, also within one second.
        assertEquals(listOf("第一句", "第二句", "昨天的消息"), rows().drop(1).map { it.substringAfterLast(' ') })

        // Kept so its msgID can be revoked below.
        val msg = ImStandIn.deliverC2CText(peer, me.toString(), "在吗")
        waitUntil("the new message") { rows().last().contains("在吗") }
        ImStandIn.revoke(msg.msgID)
        // The revoked message's row becomes the tip, while the older rows remain.
        waitUntil("the revoke tip") { rows().last() == "对方撤回了一条消息" }
        assertTrue(rows().any { "昨天的消息" in it })
    }

    @Test
    fun draggingTheListAtItsTopShowsTheOlderMessages() {
        // %02d gives "消息01" to "消息25", which the two-digit regex in shown() matches.
        val all = (1..25).map { "消息%02d".format(it) }
        all.forEach { ImStandIn.deliverC2CText(peer, me.toString(), it) }
        server.accounts[30003] = AppServerStandIn.Account(30003, "13800000003", "t", "小丽", 0)
        // A contact with no messages yields a short chat, proving the card appears there before it
        // is checked as absent from the long one.
        openChat("小丽", to = "30003") // a short chat first: the profile card heads it
        waitUntil("the card") { rows().firstOrNull()?.contains("岁") == true }
        page.finish()
        openChat()
        fun shown() = rows().mapNotNull { Regex("消息\\d\\d").find(it)?.value }
        // The first load shows the newest 20 of the 25 messages.
        waitUntil("the latest page") { shown() == all.drop(5) }
        assertFalse(rows().first().contains("岁")) // not the start of the history: no card
        val list = page.findViewById<RecyclerView>(R.id.chatPageMsgList)
        // A synthetic drag: down at y=100, then move and up at y=400, 500 ms apart. This is a 300
        // px pull downward while the list sits at its top.
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500L, action, 500f, if (i == 0) 100f else 400f, 0))
        }
        // After the pull, all 25 messages show, oldest first.
        waitUntil("the older page") { shown() == all }
    }

    @Test
    fun aGiftFromThePeerPlaysItsAnimation() {
        openChat()
        val url = server.baseUrl + "oss/gift/"
        // giftType 2 takes the animation path. The played file is giftUrl plus giftId plus
        // ".svga", here baseUrl + "oss/gift/3.svga".
        val videoGift = JsonObject().apply { addProperty("giftType", 2); addProperty("giftUrl", url); addProperty("giftId", 3) }
        ImStandIn.deliverC2CCustom(peer, me.toString(), JsonObject().apply {
            // videoGift is nested as a JSON string inside the custom message, not as an object.
            addProperty("type", "chatGift"); addProperty("videoGift", videoGift.toString()) }.toString())
        val animation = page.findViewById<SVGAImageView>(R.id.chatPageGiftAnimation)
        waitUntil("the animation") { animation.played == listOf(url + "3.svga") }
    }

    @Test
    fun agreeingToAGuardInviteBindsThePairOnTheServerAndTellsThePeer() {
        openChat()
        // Stores a guard invitation for 30 days and 520 gold only on this device, as if the peer
        // had sent it.
        IMNSendMsgAgent.saveLocalCustomMsg(page, """{"viewDays":30,"viewGold":520}""", peer, 34)
        waitUntil("the invitation") { rows().any { "30天不离不弃" in it } }
        viewWith("同意").performClick()
        val confirm = tipsDialog()
        assertEquals("确定成为TA的守护吗？", confirm.findViewById<TextView>(R.id.common_tips_content).text.toString())
        // The right button of the confirm dialog accepts; only then does the invitation row
        // disappear.
        confirm.findViewById<View>(R.id.common_tips_right).performClick()
        waitUntil("the invitation gone") { rows().none { "30天不离不弃" in it } }
        assertTrue(server.pair(me, 20002) in server.guards)
        // The peer's own copy of the conversation ends with the bound-guard notice.
        assertTrue(ImStandIn.history(peer, "c2c_$me").last().toString().contains("阿杰已成为你的守护"))
    }

    @Test
    fun aGiftFromThePanelRaisesTheIntimacyInTheTopBar() {
        // With 100 coins, the 52-coin gift leaves the 48 checked below and raises intimacy to 5.
        server.coins[me] = 100L
        openChat()
        page.findViewById<View>(R.id.chatPageGift).performClick()
        waitUntil("the gift panel") { ShadowDialog.getLatestDialog() is AlertDialog }
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1) // 爱心, 52 coins
        waitUntil("the new intimacy") { text(R.id.chatPageIntimacyCount) == "5°C" }
        assertEquals(48L, server.balance(me))
    }

    @Test
    fun sendingTextIsChargedAndAFailedOneStaysAsAFailedRow() {
        openChat()
        // Empty text: the send button is hidden, and the text is refused.
        assertFalse(visible(R.id.chatPageSend))
        send("")
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast())

        // Without coins the server refuses the text: it stays as a failed row, is not sent, and the recharge page opens.
        send("你好")
        waitUntil("the failed row") { rows().any { "你好" in it } }
        assertEquals(RechargePageTwo::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The failure mark sits three parents above the message text view, inside the same row.
        assertTrue((viewWith("你好").parent.parent.parent as View).findViewById<View>(R.id.chatPageSendFail).isShown)
        // No text element was stored in IM for the refused message.
        assertTrue(history().none { "content=你好" in it && "elemType=1" in it })

        // With 15 coins, one text costs 10 and leaves 5. It also raises intimacy by 1, which the
        // top bar shows as "1°C".
        server.coins[me] = 15L
        send("在吗")
        waitUntil("the sent text") { history().any { "content=在吗" in it } }
        waitUntil("its row") { rows().any { "在吗" in it } }
        assertEquals(5L, server.balance(me))
        assertEquals(1L, server.intimacyOf(me, 20002))
        assertEquals("1°C", text(R.id.chatPageIntimacyCount))
        // The server names half the price as the peer's income, shown with her copy of the message.
        assertTrue(ImStandIn.history(peer, "c2c_$me").last().cloudCustomData.contains("\"income\":5"))
    }

    @Test
    fun aTooShortVoiceIsNotSentAndARefusedGuardInvitationIsDeleted() {
        // Granted up front so pressing the voice button records instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        server.coins[me] = 100L
        openChat()
        page.findViewById<View>(R.id.chatPageVoice).performClick()
        val press = page.findViewById<TextView>(R.id.chatPagePressVoice)
        assertTrue(press.isShown)
        val t = SystemClock.uptimeMillis()
        press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals("松开 发送", press.text.toString())
        // Released 300 ms after the press, which the page refuses as too short.
        press.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "语音消息太短" }
        // No element of type 4 was stored, so nothing from the recording was sent.
        assertTrue(history().none { "elemType=4" in it })

        // A guard invitation kept on this device: refusing it deletes it and leaves a tip.
        IMNSendMsgAgent.saveLocalCustomMsg(page, """{"viewDays":30,"viewGold":520}""", peer, 34)
        waitUntil("the invitation") { rows().any { "30天不离不弃" in it } }
        viewWith("拒绝").performClick()
        waitUntil("the refusal tip") { rows().any { "已拒绝守护邀请" in it } }
        assertTrue(rows().none { "30天不离不弃" in it })
        // Refusing removes the invitation from local history as well as from the list.
        assertTrue(history().none { "viewDays" in it })
        waitUntil("the refusal on the server") { server.chat.guardRefusals == listOf(server.pair(me, 20002)) }
    }

    @Test
    fun theGiftButtonShowsTheRulesThenThePanelAndTheEmojiPanelAndGifKeywordsWork() {
        // Flags the peer so the gift button shows the rules dialog before the panel.
        server.chat.payWarn += 20002L
        openChat()
        val gift = page.findViewById<View>(R.id.chatPageGift)
        gift.performClick()
        val rules = ShadowDialog.getLatestDialog() // the rules, with "don't remind me again"
        // Ticking "don't remind me again" before confirming is what makes the next tap skip the
        // rules.
        rules.findViewById<View>(R.id.forbidGiftCheckParent).performClick()
        rules.findViewById<View>(R.id.forbidGiftConfirm).performClick()
        waitUntil("the gift panel") { ShadowDialog.getLatestDialog() is AlertDialog }
        val panel = ShadowDialog.getLatestDialog() as AlertDialog
        // The panel lists each gift as name, two spaces, then price.
        assertEquals("玫瑰  10金币", panel.listView.adapter.getItem(0))
        // The choice is the one the chat reads: the next tap opens the panel at once.
        gift.performClick()
        // A new, showing AlertDialog rather than the first one proves the rules dialog was
        // skipped.
        waitUntil("the panel again") { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== panel && it.isShowing } }
        // Without coins a chosen gift is not sent.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        // The request reaches the server but is refused, since this test gave the user no coins.
        waitUntil("the refused gift") { server.requests.contains("/chat/sendGift") }
        ShadowLooper.idleMainLooper()
        assertTrue(history().none { "chatGift" in it })

        page.findViewById<View>(R.id.chatPageEmotion).performClick()
        assertTrue(visible(R.id.chatPageFaceBanner))
        assertFalse(visible(R.id.chatPageMediaParent))
        val banner = page.findViewById<ViewGroup>(R.id.chatPageFaceBanner)
        // The face banner is measured and laid out so its face views exist to be found.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 1080, 600)
        // Faces are found by content description; single() asserts that exactly one matches.
        val faces = ArrayList<View>().also { banner.findViewsWithText(it, "[微笑]", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        (faces.single() as ImageView).performClick()
        val input = page.findViewById<EditText>(R.id.chatPageInput).text as Spanned
        assertEquals("[微笑]", input.toString())
        // The face code stays as text, drawn through one ImageSpan.
        assertEquals(1, input.getSpans(0, input.length, ImageSpan::class.java).size)
        assertTrue(visible(R.id.chatPageSend))
        // A second tap on the emotion button swaps the face banner back for the media bar.
        page.findViewById<View>(R.id.chatPageEmotion).performClick()
        assertFalse(visible(R.id.chatPageFaceBanner))
        assertTrue(visible(R.id.chatPageMediaParent))

        // A GIF keyword offers the server's GIFs; other text hides them.
        page.findViewById<EditText>(R.id.chatPageInput).setText("你好")
        val gifs = page.findViewById<RecyclerView>(R.id.chatgif_list)
        // The server offers two GIFs for this text.
        waitUntil("the GIFs") { gifs.isShown && gifs.adapter?.itemCount == 2 }
        page.findViewById<EditText>(R.id.chatPageInput).setText("你好吗")
        assertFalse(gifs.isShown)
    }

    @Test
    fun incomingIntimacyReachesTheTopBarAndTheQuestionButtonGoesThroughTheServer() {
        openChat()
        // The peer's message carries intimacy 35 in its cloud data, which the top bar shows.
        val fromPeer = V2TIMManager.getMessageManager().createTextMessage("想你").apply { cloudCustomData = """{"intimacy":35}""" }
        ImStandIn.deliverC2C(peer, me.toString(), fromPeer, null)
        waitUntil("the intimacy") { text(R.id.chatPageIntimacyCount) == "35°C" }
        // Intimacy with somebody else leaves this chat's alone.
        val fromOther = V2TIMManager.getMessageManager().createTextMessage("嗨").apply { cloudCustomData = """{"intimacy":99}""" }
        ImStandIn.deliverC2C("30003", me.toString(), fromOther, null)
        // The sleep and idle give the other sender's message time to be handled before the check.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        // A fresh message from the peer makes the rows bind again, so a wrong intimacy from the
        // other sender would show by now.
        ImStandIn.deliverC2CText(peer, me.toString(), "还在吗") // the rows are bound again
        waitUntil("the next message") { rows().last().contains("还在吗") }
        assertEquals("35°C", text(R.id.chatPageIntimacyCount))

        // The question costs coins: refused without, sent to the peer by the server with.
        val question = page.findViewById<View>(R.id.chatPageSmile2)
        assertTrue(question.isShown)
        Thread.sleep(1600) // a tap within 1.5 s of the app's last timed tap (any page's) is ignored
        question.performClick()
        waitUntil("the refusal") { server.requests.contains("/chat/sendQuestion") }
        Thread.sleep(1600) // the button takes one tap in 1.5 s
        ShadowLooper.idleMainLooper()
        assertTrue(question.isShown)
        // 20 coins covers exactly one question, leaving a balance of 0.
        server.coins[me] = 20L
        question.performClick()
        waitUntil("the question sent") { !question.isShown }
        assertEquals(0L, server.balance(me))
        assertTrue(ImStandIn.history(peer, "c2c_$me").last().toString().contains(server.chat.question))
        // The peer is given no coins for the question.
        assertNull(server.coins[20002])
    }
}
