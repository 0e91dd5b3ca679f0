/*
 * Exercises app helpers that open media pickers, run attribution tracking and answer WeChat
 * callback screens, each hosted by a bare FragmentActivity or a built activity. Each picker round
 * follows a fixed order: pickerReady resets the picker's double-open guard, the helper starts the
 * picker, and pick feeds it a choice. The tracking test mixes real-time waits for a background
 * start thread with looper time advanced by ShadowLooper, and reads Tracking.reports to see what
 * was sent and when.
 */
package zyxd.fish.live.profile

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.track.TrackAgent2
import com.callenia.baselibrary.utils.UploadIconManager
import com.callenia.baselibrary.utils.UploadMediaManager
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.reyun.tracking.sdk.Tracking
import com.talvevio.ydd.wxapi.WXEntryActivity
import com.talvevio.ydd.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zyxd.fish.live.waitUntil
import java.io.File
import java.time.Duration

/** Media pickers, attribution tracking, WeChat callback screens. */
@RunWith(RobolectricTestRunner::class)
class PickersAndCallbacksTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun page() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun avatarPickerReturnsTheCroppedPathAndRefusesLargeFiles() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // The 100 KB and 600 KB files fall on either side of the size limit; only the smaller path
        // reaches the callback, and the larger one ends in the too-large toast.
        val small = File(app.cacheDir, "a.jpg").apply { writeBytes(ByteArray(100 * 1024)) }
        val large = File(app.cacheDir, "b.jpg").apply { writeBytes(ByteArray(600 * 1024)) }
        val paths = mutableListOf<String>()
        val host = page()
        for (file in listOf(small, large)) {
            pickerReady()
            UploadIconManager().getIconLocalPath(host) { paths.add(it) }
            assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
            pick(file.path)
        }
        assertEquals(listOf(small.path), paths)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("文件过大，换一个试试哦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mediaPickerOpensNothingWhenStorageIsDenied() {
        val host = page()
        pickerReady()
        // The callback throws, so any pick that reached it would fail the test.
        UploadMediaManager().getPhotoLocalPath(host, null, 9, 1) { _, _ -> throw AssertionError("no pick") }
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        val denied = PackageManager.PERMISSION_DENIED
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(denied, denied))
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence drains every started activity until the queue returns null, so no
        // launch is missed.
        val opened = generateSequence { shadowOf(host).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.none { it.orEmpty().startsWith("com.luck.picture") })
    }

    @Test
    fun trackingGivesItsIdOnceReadyAndReportsLater() {
        Tracking.reset()
        TrackAgent2.init(app, "app-key", "vivo")
        waitUntil("start") { Tracking.reports.isNotEmpty() }
        Thread.sleep(200) // the start thread then schedules the readiness mark
        assertEquals("", TrackAgent2.getId())
        // The id stays empty until about 2.5 s of looper time has passed, when the readiness mark
        // runs and the device id becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(Tracking.getDeviceId(), TrackAgent2.getId())

        TrackAgent2.setRegisterWithAccountID(10001L)
        // The register report is delayed: at 4.9 s only the init report exists, and the extra 0.1
        // s brings register:10001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(listOf("init:app-key/vivo"), Tracking.reports)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("register:10001", Tracking.reports.last())
    }

    @Test
    fun weChatScreensAnswerNotSignedInAndUnpaid() {
        // Both screens are started by a class name under another package, and each finishes at
        // once in create, leaving its own not-completed toast.
        val login = Robolectric.buildActivity(WXEntryActivity::class.java,
            Intent().setClassName(app, "com.yzs.yl.wxapi.WXEntryActivity")).create().get()
        assertTrue(login.isFinishing)
        assertEquals("微信登录未完成", ShadowToast.getTextOfLatestToast())
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java,
            Intent().setClassName(app, "com.yzs.yl.wxapi.WXPayEntryActivity")).create().get()
        assertTrue(pay.isFinishing)
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
    }
}
