/*
 * Exercises MyNotify, MyDialogManager and ActivityPictureService under Robolectric. Notifications
 * are posted through notify(), which lets three seconds of main-looper time pass. Their content
 * intents are read back from the shadow NotificationManager by text, so a tap can be replayed into
 * SplashActivity or the chat page. Tests that need an account call cachedAccount first, which
 * resets IM and starts a fresh server with user 10001 cached as after a restart; tearDown stops
 * that server if one was started. The picture test runs its own HTTP server on a free local port.
 */
package zyxd.fish.live.manager

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.ImMsgInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheDataUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.sun.net.httpserver.HttpServer
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.SystemNewMsgHelper
import com.yzs.yl.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.VideoStart
import zyxd.fish.live.service.ActivityPictureService
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil
import android.os.Environment
import android.os.Looper
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** Background notifications (and what a tap on them opens), the forbid-gift dialog and the advert picture download. */
@RunWith(RobolectricTestRunner::class)
class HandlersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Written as a getter, so each use reads the shadow of the current notification service.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Filled by onVideoStart only while the test is registered on EventBus.
     */
    private val missed = mutableListOf<VideoStart>()

    @Subscribe
    fun onVideoStart(e: VideoStart) {
        missed += e
    }

    private var server: AppServerStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun notify(info: ImMsgInfo) {
        MyNotify.showNotification(app, info)
        // Advances the main looper clock by three seconds, so delayed posting has happened before
        // the caller reads the notifications.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** The intent the notification showing [text] opens when tapped. */
    private fun tapped(text: String): Intent =
        shadowOf(notifications.allNotifications.single { it.extras.getString("android.text") == text }.contentIntent).savedIntent

    /** A cached account (user 10001) on a fresh server, as a restart finds it. */
    private fun cachedAccount() {
        ImStandIn.reset()
        SystemNewMsgHelper.recycleRes()
        // The server holds the full account, but only userId and sig go into CacheData. The splash
        // tests below still expect this to restore the account.
        server = AppServerStandIn.start().also { it.accounts[10001L] = AppServerStandIn.Account(10001L, "13800000001", "t", "阿杰") }
        AppAccountHelper.resetAccount()
        com.callenia.baselibrary.utils.CacheData.mUserId = 10001L
        com.callenia.baselibrary.utils.CacheData.mSig = "sig"
    }

    @Test
    fun tappedNotificationsOpenTheirChatOrTheWaitingCall() {
        cachedAccount()
        notify(ImMsgInfo(1, "20002", "小美", "你好"))
        // create() only, so the splash handles the tap's intent in onCreate without being started
        // or resumed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tapped("你好")).create().get()
        // The chat opens over the main page (the last page started comes first).
        val chat = shadowOf(splash).nextStartedActivity
        assertEquals(IMNChatActivity::class.java.name, chat.component!!.className)
        // The tapped intent's userId extra reaches the chat intent as chatUserId.
        assertEquals("20002", chat.getStringExtra("chatUserId"))
        assertEquals(HomePage::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        ShadowLooper.idleMainLooper()

        // A system notice about a chat opens the chat page itself, with the user in chat_info.
        notify(ImMsgInfo(3, "20005", "系统通知", "有人给你留言").apply { url = "chatPage" })
        val page = Robolectric.buildActivity(IMNChatActivity::class.java, tapped("有人给你留言")).setup()
        assertEquals("20005", page.get().findViewById<TextView>(zyxd.fish.imnewlib.R.id.chatPageTitle).text.toString())
        // Takes the chat page through the rest of its lifecycle, so it is not left open for the
        // next notification.
        page.pause().stop().destroy()

        notify(ImMsgInfo(2, "20003", "小明", "邀请你视频通话"))
        val call = Robolectric.buildActivity(SplashActivity::class.java, tapped("邀请你视频通话")).create().get()
        assertEquals(HomePage::class.java.name, shadowOf(call).nextStartedActivity.component!!.className)
        // A tap on a call notification leads to HomePage and leaves no stored call info.
        assertNull(AppUtils.getCallInfo())
    }

    @Test
    fun wechatTransferThatCameInTheBackgroundShowsWhenTheMainPageComesBack() {
        cachedAccount()
        // The splash restores the cached account and forwards to HomePage. That page is then
        // paused and stopped to put the app in the background.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val home = Robolectric.buildActivity(HomePage::class.java, shadowOf(splash).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        home.pause().stop()
        ImStandIn.setUserProfile("notify_service", "系统通知", "")
        // Delivered while HomePage is stopped, so the notice must be held and shown only once the
        // page resumes.
        ImStandIn.deliverC2CCustom("notify_service", "10001", """{"type":"BANNER_NOTICE","body":{"content":"小美向你转账5元"}}""")
        ShadowLooper.idleMainLooper()
        home.start().resume()
        // The float is expected after three seconds of main-looper time have passed since the
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("系统通知：小美向你转账5元", home.get().findViewById<TextView>(R.id.home_float_message).text.toString())
    }

    @Test
    fun backgroundMessagesPostNotificationsThatOpenTheApp() {
        // No activity is in front yet, so this message is posted as a notification with the sender
        // as title and the message as text.
        notify(ImMsgInfo(1, "20002", "小红", "你好"))
        val posted = notifications.allNotifications.single()
        assertEquals("小红", posted.extras.getString("android.title"))
        assertEquals("你好", posted.extras.getString("android.text"))
        val opens: Intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        // A tap opens SplashActivity with the sender in the userId extra.
        assertEquals("20002", opens.getStringExtra("userId"))

        // A call is kept for the answer screen; a missed-call text then cancels it and posts the event.
        EventBus.getDefault().register(this)
        notify(ImMsgInfo(2, "20003", "小明", "邀请你视频通话"))
        // After a call notification, the call info holds the caller 20003.
        assertEquals("20003", CacheDataUtils.getNotifyCallingInfo().let { com.callenia.baselibrary.utils.AppUtils.getCallInfo()!!.userId })
        notify(ImMsgInfo(1, "20003", "小明", "未接视频通话"))
        EventBus.getDefault().unregister(this)
        // The missed-call text posts exactly one VideoStart, for 20003 with state 5.
        assertEquals(listOf("20003" to 5), missed.map { it.userId to it.state })
        // checkCallState is expected to leave no call info once the missed call has been handled.
        MyNotify.checkCallState()
        assertNull(com.callenia.baselibrary.utils.AppUtils.getCallInfo())

        // Nothing is posted while the app is in front.
        val before = notifications.allNotifications.size
        // With HomePage set up and in front, the next message must not add a notification.
        Robolectric.buildActivity(HomePage::class.java).setup()
        notify(ImMsgInfo(1, "20004", "小王", "在吗"))
        assertEquals(before, notifications.allNotifications.size)
    }

    @Test
    fun forbidGiftDialogStoresTheChoiceOnConfirm() {
        Robolectric.buildActivity(HomePage::class.java).setup()
        var confirmed = 0
        // The callback counts confirmations, so one confirm click must make it run once.
        MyDialogManager.forbidGift { confirmed++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Ticks the check row before confirming. The test expects forbidSendGift to be stored as
        // true after the confirm.
        dialog.findViewById<android.view.View>(R.id.forbidGiftCheckParent).performClick()
        dialog.findViewById<android.view.View>(R.id.forbidGiftConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertTrue(CacheData.forbidSendGift)
        assertFalse(dialog.isShowing)
        // A second tap within two seconds opens nothing.
        MyDialogManager.forbidGift { confirmed++ }
        // The latest dialog is still the same object, so no second dialog was created.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun advertPictureIsDownloadedAndSaved() {
        // Three header bytes followed by 64 bytes counting from 0 to 63, so the saved file can be
        // compared byte for byte.
        val bytes = byteArrayOf(0x47, 0x49, 0x46) + ByteArray(64) { it.toByte() }
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/act.jpg") { ex -> ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/act.jpg"
            val intent = Intent(app, ActivityPictureService::class.java).putExtra("actUrl", url)
            // The service's own worker thread, as IntentService runs onHandleIntent.
            val service = Robolectric.buildIntentService(ActivityPictureService::class.java, intent).create().get()
            // onHandleIntent is not public, so it is called by reflection on a separate thread,
            // and the test waits for that thread to end.
            val handle = ActivityPictureService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            val worker = Thread { handle.invoke(service, intent) }.apply { start() }
            waitUntil("download") { !worker.isAlive }
            // Besides saving the file, the service is expected to store the URL it downloaded in
            // CacheData.activityPicUrl.
            assertEquals(url, CacheData.activityPicUrl)
            val saved = File(File(Environment.getExternalStorageDirectory(), "daltavia_splash"), "homeactivity.jpg")
            assertArrayEquals(bytes, saved.readBytes())
        } finally {
            // stop(0) shuts the HTTP server down at once, even when an assertion has failed.
            server.stop(0)
        }
    }
}
