package zyxd.fish.imnewlib

import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.event.Baseevent
import com.callenia.baselibrary.manager.IMRequestManager
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.imnewlib.init.IMNInitReceiverMsg
import zyxd.fish.imnewlib.request.IMNRequestAgent
import zyxd.fish.live.waitUntil
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The chat module hears messages from other users and gets its requests answered by the app. */
@RunWith(RobolectricTestRunner::class)
class IMNInitAndRequestTest {
    private val events = mutableListOf<String?>()

    @Subscribe
    fun onBaseevent(event: Baseevent) {
        events.add(event.data)
    }

    /** Signs in to IM as the app does, which starts the module's listeners and request routing. */
    @Before
    fun signIn() {
        ImStandIn.reset()
        IMNAgent.login("10001", "sig")
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        IMNInitReceiverMsg.setUpdateChatListener(null)
        IMNAgent.loginOut()
        ImStandIn.reset()
    }

    @Test
    fun messagesFromOthersReachTheQuickMatchEventAndTheChatListener() {
        EventBus.getDefault().register(this)
        val heard = Collections.synchronizedList(mutableListOf<String>())
        IMNInitReceiverMsg.setUpdateChatListener {
            heard.add(it.msgID)
            check(heard.size > 1) { "the chat page fails on the first message" } // later ones must still come
        }
        IMNAgent.login("10001", "sig") // a second sign-in must not hear each message twice
        ShadowLooper.idleMainLooper()

        val push = """{"type":"QUICK_MATCH_PUSH","body":{"userId":20002}}"""
        val m1 = ImStandIn.deliverC2CCustom("20002", "10001", push)
        // Cloud data that is not JSON (e.g. the "1" read mark) must not stop later deliveries.
        val odd = V2TIMManager.getMessageManager().createTextMessage("QUICK_MATCH_PUSH as text").apply { cloudCustomData = "1" }
        val m2 = ImStandIn.deliverC2C("20002", "10001", odd, null)
        val m3 = ImStandIn.deliverC2CText("20003", "10001", "你好")
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(push), events) // only the custom push, once
        waitUntil("three messages heard") { heard.size >= 3 }
        Thread.sleep(50)
        assertEquals(listOf(m1.msgID, m2.msgID, m3.msgID), heard.toList())

        // While the chat page is slow with one message, the next one does not hold up the main thread.
        val busy = CountDownLatch(1)
        val gate = CountDownLatch(1)
        IMNInitReceiverMsg.setUpdateChatListener { busy.countDown(); gate.await(3, TimeUnit.SECONDS) }
        ImStandIn.deliverC2CText("20003", "10001", "一")
        ShadowLooper.idleMainLooper()
        assertTrue(busy.await(3, TimeUnit.SECONDS))
        val start = System.currentTimeMillis()
        ImStandIn.deliverC2CText("20003", "10001", "二")
        ShadowLooper.idleMainLooper()
        gate.countDown()
        assertTrue(System.currentTimeMillis() - start < 1000)
    }

    @Test
    fun requestsAreAnsweredByTheAppThroughIMRequestManager() {
        val server = AppServerStandIn.start()
        try {
            val answers = mutableListOf<Triple<Any?, Int, Int>>()
            val before = System.currentTimeMillis()
            IMNRequestAgent.checkServerTime { data, _, code, type -> answers.add(Triple(data, code, type)) }
            waitUntil("the server time") { answers.isNotEmpty() }
            assertEquals(0, answers[0].second)
            assertEquals(43, answers[0].third)
            val time = (answers[0].first as ServerTimeRes).a
            assertTrue(time in before..System.currentTimeMillis())
            assertTrue("/core/serverInfo" in server.requests)

            // The callback is one-shot: a later type-43 answer no longer reaches it.
            IMRequestManager.request(null, null, 43)
            waitUntil("the second request") { server.requests.count { it == "/core/serverInfo" } == 2 }
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
            assertEquals(1, answers.size)

            // Reading the chat clears its unread count in IM.
            ImStandIn.deliverC2CText("20002", "10001", "在吗")
            ShadowLooper.idleMainLooper()
            assertEquals(1, ImStandIn.unreadCount("10001", "c2c_20002"))
            IMNRequestAgent.setMessageAllRead("20002")
            ShadowLooper.idleMainLooper()
            assertEquals(0, ImStandIn.unreadCount("10001", "c2c_20002"))

            // With the server gone the caller still gets an answer, a failure without data.
            server.stop()
            IMNRequestAgent.checkServerTime { data, _, code, type -> answers.add(Triple(data, code, type)) }
            waitUntil("the failed answer") { answers.size == 2 }
            assertNull(answers[1].first)
            assertNotEquals(0, answers[1].second)
        } finally {
            server.stop()
        }
    }
}
