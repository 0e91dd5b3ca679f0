package zyxd.fish.live.manager

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.callenia.baselibrary.bean.ImMsgInfo
import com.callenia.baselibrary.utils.CacheDataUtils
import com.sun.net.httpserver.HttpServer
import com.yzs.yl.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** H2, H3 and H5: background notifications, the forbid-gift dialog and the advert picture download. */
@RunWith(RobolectricTestRunner::class)
class HandlersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val missed = mutableListOf<VideoStart>()

    @Subscribe
    fun onVideoStart(e: VideoStart) {
        missed += e
    }

    private fun notify(info: ImMsgInfo) {
        MyNotify.showNotification(app, info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun backgroundMessagesPostNotificationsThatOpenTheApp() {
        notify(ImMsgInfo(1, "20002", "小红", "你好"))
        val posted = notifications.allNotifications.single()
        assertEquals("小红", posted.extras.getString("android.title"))
        assertEquals("你好", posted.extras.getString("android.text"))
        val opens: Intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals("20002", opens.getStringExtra("userId"))

        // A call is kept for the answer screen; a missed-call text then cancels it and posts the event.
        EventBus.getDefault().register(this)
        notify(ImMsgInfo(2, "20003", "小明", "邀请你视频通话"))
        assertEquals("20003", CacheDataUtils.getNotifyCallingInfo().let { com.callenia.baselibrary.utils.AppUtils.getCallInfo()!!.userId })
        notify(ImMsgInfo(1, "20003", "小明", "未接视频通话"))
        EventBus.getDefault().unregister(this)
        assertEquals(listOf("20003" to 5), missed.map { it.userId to it.state })
        MyNotify.checkCallState()
        assertNull(com.callenia.baselibrary.utils.AppUtils.getCallInfo())

        // Nothing is posted while the app is in front.
        val before = notifications.allNotifications.size
        Robolectric.buildActivity(HomePage::class.java).setup()
        notify(ImMsgInfo(1, "20004", "小王", "在吗"))
        assertEquals(before, notifications.allNotifications.size)
    }

    @Test
    fun forbidGiftDialogStoresTheChoiceOnConfirm() {
        Robolectric.buildActivity(HomePage::class.java).setup()
        var confirmed = 0
        MyDialogManager.forbidGift { confirmed++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.forbidGiftCheckParent).performClick()
        dialog.findViewById<android.view.View>(R.id.forbidGiftConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertTrue(CacheData.forbidSendGift)
        assertFalse(dialog.isShowing)
        // A second tap within two seconds opens nothing.
        MyDialogManager.forbidGift { confirmed++ }
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun advertPictureIsDownloadedAndSaved() {
        val bytes = byteArrayOf(0x47, 0x49, 0x46) + ByteArray(64) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/act.jpg") { ex -> ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/act.jpg"
            val intent = Intent(app, ActivityPictureService::class.java).putExtra("actUrl", url)
            // The service's own worker thread, as IntentService runs onHandleIntent.
            val service = Robolectric.buildIntentService(ActivityPictureService::class.java, intent).create().get()
            val handle = ActivityPictureService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            val worker = Thread { handle.invoke(service, intent) }.apply { start() }
            waitUntil("download") { !worker.isAlive }
            assertEquals(url, CacheData.activityPicUrl)
            val saved = File(File(Environment.getExternalStorageDirectory(), "daltavia_splash"), "homeactivity.jpg")
            assertArrayEquals(bytes, saved.readBytes())
        } finally {
            server.stop(0)
        }
    }
}
