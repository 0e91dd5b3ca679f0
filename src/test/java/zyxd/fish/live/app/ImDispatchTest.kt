/*
 * Drives incoming IM messages through the app's global dispatch under Robolectric, then checks
 * what comes out: app-listener calls, EventBus posts, the floating message on the main page and
 * the handled marker stored on a message. Each test starts as a restart with a cached account, so
 * SplashActivity signs user 10001 in to IM before the test registers itself on EventBus. The four
 * @Subscribe methods put every posted event into one list, which the tests filter by type.
 * Messages are injected through ImStandIn, and the main looper is drained after each send so that
 * posted work has run before the assertions.
 */
package zyxd.fish.live.app

import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.bean.TaskRedPacket
import com.callenia.baselibrary.event.Baseevent
import com.callenia.baselibrary.event.EventOldGlobalRedBag
import com.callenia.baselibrary.event.EventVideoInfo
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.daltavia.pins_common.interf.IChatMessageListener
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.SystemNewMsgHelper
import com.tencent.imsdk.v2.V2TIMManager
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.helper.AppAccountHelper
import zyxd.fish.live.ui.activity.SplashActivity
import com.yzs.yl.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import zyxd.fish.live.app.global.GlobalImMessageHelper
import zyxd.fish.live.ui.activity.HomePage

/** Every incoming IM message goes through the global dispatch. */
@RunWith(RobolectricTestRunner::class)
class ImDispatchTest {
    private val me = "10001"
    /**
     * All four subscribers add to this list in arrival order. JUnit builds a new test instance for
     * each test method, so each test starts with an empty list.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onBase(e: Baseevent) {
        events += e
    }

    @Subscribe
    fun onCall(e: EventVideoInfo) {
        events += e
    }

    @Subscribe
    fun onRedBag(e: EventOldGlobalRedBag) {
        events += e
    }

    @Subscribe
    fun onTaskRedPacket(e: TaskRedPacket) {
        events += e
    }

    @Before
    fun setUp() {
        // These run before the splash, so the IM sign-in below starts from an empty IM state and
        // not one left by an earlier test.
        ImStandIn.reset()
        SystemNewMsgHelper.recycleRes()
        // A restart with a cached account signs the user in to IM and starts the dispatch.
        AppAccountHelper.resetAccount()
        CacheData.mUserId = me.toLong()
        CacheData.mSig = "sig-$me"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs queued main-thread work so that the IM sign-in has finished before the login user
        // is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(me, V2TIMManager.getInstance().loginUser)
        // The test registers only after the splash has run, so events posted during start-up are
        // not collected.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * Sends a message, then runs the main looper until it is idle, so anything the dispatch posted
     * to the main thread has run before the caller asserts.
     */
    private fun deliver(send: () -> Unit) {
        send()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun messageFromAnotherUserReachesTheAppListener() {
        assertTrue(GlobalAppConfigManager.appConfig.imNewMsgListener is GlobalImMessageHelper)
        val heard = mutableListOf<String>()
        val appListener = GlobalAppConfigManager.appConfig.imNewMsgListener!!
        // Wraps the installed listener by Kotlin delegation. Every method goes to the original,
        // and onReceiveNewMessage is recorded first and then forwarded, so the app's own handling
        // still runs.
        GlobalAppConfigManager.appConfig.imNewMsgListener = object : IChatMessageListener by appListener {
            override fun onReceiveNewMessage(userId: String?, userName: String?, userAvatar: String?, msgId: String?,
                msgGroupId: String?, msgTimestamp: Long, msgElemType: Int, msgContent: String, msgExtra: String) {
                heard += "$userId:$msgContent"
                appListener.onReceiveNewMessage(userId, userName, userAvatar, msgId, msgGroupId, msgTimestamp, msgElemType, msgContent, msgExtra)
            }
        }
        ImStandIn.setUserProfile("20002", "小红", "")
        deliver { ImStandIn.deliverC2CText("20002", me, "你好") }
        // Exactly one entry is expected: the sender id 20002 joined by a colon to the message
        // text.
        assertEquals(listOf("20002:你好"), heard)
    }

    @Test
    fun quickMatchPushIsPostedOnceAndMarkedHandled() {
        deliver { ImStandIn.deliverC2CCustom("20002", me, """{"type":"QUICK_MATCH_PUSH","body":{"userId":20002}}""") }
        assertEquals(1, events.filterIsInstance<Baseevent>().size)
        // The custom message is stored in the c2c_20002 conversation. single() also fails if the
        // message was stored twice.
        val stored = ImStandIn.history(me, "c2c_20002").single()
        assertEquals("1", stored.cloudCustomData)
    }

    @Test
    fun groupMessageShowsAsFloatingMessageOnTheMainPage() {
        val home = Robolectric.buildActivity(HomePage::class.java).setup().get()
        ImStandIn.createGroup("g1", "群", me, "20002")
        ImStandIn.setUserProfile("20002", "小红", "")
        deliver { ImStandIn.deliverGroupText("20002", "g1", "大家好") }
        // The float text is the sender's profile name, a full-width colon, then the text, so the
        // profile has to be set before delivery.
        val float = home.findViewById<TextView>(R.id.home_float_message)
        assertEquals(View.VISIBLE, float.visibility)
        assertEquals("小红：大家好", float.text.toString())
    }

    @Test
    fun floatNoticesShowTheirOwnTextAndLeaveTheQueue() {
        val home = Robolectric.buildActivity(HomePage::class.java).setup().get()
        ImStandIn.setUserProfile("notify_service", "系统通知", "")
        // For this notice type, the shown name comes from the sending account's profile.
        deliver { ImStandIn.deliverC2CCustom("notify_service", me, """{"type":"BARRAGE_NOTICE","body":{"content":"小美登上了榜首"}}""") }
        val float = home.findViewById<TextView>(R.id.home_float_message)
        assertEquals("系统通知：小美登上了榜首", float.text.toString())
        // The V2 notice takes the name from its body's userName instead of the sender's profile,
        // and its text replaces the first notice's text.
        deliver { ImStandIn.deliverC2CCustom("notify_service", me, """{"type":"BARRAGE_NOTICE_V2","body":{"userName":"小美","content":"送出跑车"}}""") }
        assertEquals("小美：送出跑车", float.text.toString())
        // Both notices have been shown, so nothing should still wait in the helper's pending
        // queue.
        assertTrue(FloatScreenFullPlayHelper.pending.isEmpty())
    }

    @Test
    fun callMarkerPostsTheVideoEvent() {
        // A text whose body is exactly voiceYes is expected to produce one EventVideoInfo, whose
        // info is the text and whose msg keeps the sender.
        deliver { ImStandIn.deliverC2CText("20002", me, "voiceYes") }
        val event = events.filterIsInstance<EventVideoInfo>().single()
        assertEquals("voiceYes", event.info)
        assertEquals("20002", event.msg!!.sender)
    }

    @Test
    fun redPacketNoticeIsPostedOnceEvenIfDeliveredAgain() {
        val notice = """{"businessID":"GLOBAL_POPUP_WINDOW_V2","body":{"title":"新年红包","coin":10}}"""
        deliver { ImStandIn.deliverC2CCustom("notify_service", me, notice) }
        assertEquals("新年红包", events.filterIsInstance<EventOldGlobalRedBag>().single().info.title)
        val task = """{"businessID":"TaskRedPacket","body":{"type":3001,"title":"任务红包"}}"""
        // Sent from a different service account than the notice. Its body type 3001 must arrive
        // unchanged on the posted TaskRedPacket.
        deliver { ImStandIn.deliverC2CCustom("nights_service", me, task) }
        assertEquals(3001, events.filterIsInstance<TaskRedPacket>().single().body.type)

        // The same messages handed to the dispatch again are not handled twice.
        for (conversation in listOf("c2c_notify_service", "c2c_nights_service")) {
            // Feeds each stored message straight into the dispatch, skipping ImStandIn, so the
            // second pass sees the same messages the first pass handled.
            SystemNewMsgHelper.onRecvNewMessageData(ImStandIn.history(me, conversation).single())
        }
        assertEquals(1, events.filterIsInstance<EventOldGlobalRedBag>().size)
        assertEquals(1, events.filterIsInstance<TaskRedPacket>().size)
    }
}
