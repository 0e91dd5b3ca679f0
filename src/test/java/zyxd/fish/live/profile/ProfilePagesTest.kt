/*
 * Checks the verification, album and dress screens against AppServerStandIn, which is started
 * before and stopped after every test; the tests edit its profile records and read its request
 * log. Each page is built with open, and waits use waitUntil to poll until the network answers
 * have reached the views. The texts helper reads the visible labels in order. Tests first seed the
 * signed-in user on the server and in CacheData, then change server state and pause and resume the
 * page to make it reload.
 */
package zyxd.fish.live.profile

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.callenia.baselibrary.utils.Constants
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppServerStandIn
import standin.Dress
import standin.profile
import zyxd.fish.live.R
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.page.MyDressShowPage
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.MyAlbumActivity
import zyxd.fish.live.ui.activity.MyVerifyPage
import zyxd.fish.live.waitUntil
import java.io.File

/** The verify page, the album, the dress page, each opened by an explicit Intent as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ProfilePagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServerStandIn

    @Before
    fun setUp() {
        server = AppServerStandIn.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * setup() drives the page to resumed, so any load it starts on create or resume is already
     * under way when open returns.
     */
    private fun <T : android.app.Activity> open(page: Class<T>) = Robolectric.buildActivity(page, Intent(app, page)).setup()

    @Test
    fun verifyPageShowsTheServersStatesAndRefreshesOnResume() {
        val user = server.signedInUser()
        CacheData.userPhoneNumber = user.phone
        server.profile.verification(user.userId).realName = 2
        val page = open(MyVerifyPage::class.java)
        val rows = page.get().findViewById<LinearLayout>(R.id.myVerifyContainer)
        // The phone 13800000000 is shown masked as 138****0000; realName 2 and an untouched video
        // state give the second and third status texts.
        waitUntil("refresh") { texts(rows) == listOf("手机认证", "138****0000", "实名认证", "审核中", "真人认证", "未认证") }

        server.profile.verification(user.userId).apply { realName = 1; video = 3; videoRefuse = "照片模糊" }
        // Pause then resume triggers the refresh: realName 1 and video 3 with its refusal reason
        // now show, read after drop(2) skips the phone pair.
        page.pause().resume()
        waitUntil("second refresh") { texts(rows).drop(2) == listOf("实名认证", "已认证", "真人认证", "未通过：照片模糊") }

        // Both verified while still signing in: the flow goes on to the main page.
        server.profile.verification(user.userId).video = 1
        page.pause().resume()
        // The launch follows the asynchronous refresh, so it is awaited before the started
        // intent's class is read.
        waitUntil("main page") { shadowOf(page.get()).peekNextStartedActivity() != null }
        assertEquals(HomePage::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun verifyPageKeepsItsStatesOnAFailedRefreshAndBacksOutToSignIn() {
        Constants.fromMyVerify = false
        val user = server.signedInUser()
        CacheData.userPhoneNumber = user.phone
        CacheData.realNameVerifyState = 2
        // An expired token makes the refresh fail, and the status row must then keep the cached
        // realNameVerifyState 2, which is the fourth text.
        user.token = "expired"
        val page = open(MyVerifyPage::class.java)
        // The refresh counts as answered once /user/login appears in the request log; idling the
        // main looper then delivers the failure to the page.
        waitUntil("refresh answered") { server.requests.contains("/user/login") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("审核中", texts(page.get().findViewById(R.id.myVerifyContainer))[3])

        page.get().findViewById<android.view.View>(R.id.top_bar_back).performClick()
        // Back while not signed in routes to LoginPageNew and sets Constants.fromMyVerify, which
        // the test set to false beforehand.
        assertEquals(LoginPageNew::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)
        assertTrue(Constants.fromMyVerify)

        // Signed in already: no refresh, and back just closes the page.
        CacheData.isLogin = true
        // Clearing the log means any later /user/login entry could only come from the signed-in
        // page.
        server.requests.clear()
        val signedIn = open(MyVerifyPage::class.java)
        signedIn.get().findViewById<android.view.View>(R.id.top_bar_back).performClick()
        assertTrue(signedIn.get().isFinishing)
        assertFalse(server.requests.contains("/user/login"))
    }

    @Test
    fun albumAddsUploadsPreviewsAndDeletesAPhoto() {
        val user = server.signedInUser()
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val png = app.resources.openRawResource(R.mipmap.default_girl_icon).readBytes()
        val photo = File(app.cacheDir, "me.png").apply { writeBytes(png) }
        val page = open(MyAlbumActivity::class.java).get()
        val grid = page.findViewById<LinearLayout>(R.id.albumContainer)
        // An empty album still has one child in the grid: the row that holds the add tile
        // albumOne.
        waitUntil("empty album") { grid.childCount == 1 }

        pickerReady()
        grid.getChildAt(0).findViewById<ImageView>(R.id.albumOne).performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The wait ends only when the server holds one name and the row's albumTwo tile has a
        // click listener, which it gains once it shows the uploaded photo.
        pick(photo.path)
        waitUntil("uploaded") { server.profile.album(user.userId).size == 1 && grid.childCount == 1 &&
            grid.getChildAt(0).findViewById<ImageView>(R.id.albumTwo).hasOnClickListeners() }
        val name = server.profile.album(user.userId).single()
        // The server stores the upload under oss/personal_img/<userId>_<name>, and its bytes must
        // equal the picked file.
        assertArrayEquals(png, java.net.URL(server.baseUrl + "oss/personal_img/${user.userId}_$name").readBytes())
        val tile = grid.getChildAt(0).findViewById<ImageView>(R.id.albumTwo)
        waitUntil("the photo shown") { tile.drawable != null }

        pickerReady()
        tile.performClick()
        assertEquals(PictureExternalPreviewActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // A long click asks to delete; confirming removes the photo on the server and takes
        // albumTwo's listener away again.
        tile.performLongClick()
        answerTipsDialog(page, confirm = true)
        waitUntil("deleted") { server.profile.album(user.userId).isEmpty() &&
            !grid.getChildAt(0).findViewById<ImageView>(R.id.albumTwo).hasOnClickListeners() }
    }

    @Test
    fun dressPageShowsTheOwnedItemsByKind() {
        val user = server.signedInUser()
        // Dress arguments are id, name, kind, days left and whether it is in use; kind 1 shows on
        // the default tab, kind 2 on the bubble tab, and the ride tab has none.
        server.profile.dresses(user.userId).addAll(listOf(Dress(1, "星光头像框", 1, 7, using = true), Dress(2, "粉色气泡", 2, 3)))
        val page = open(MyDressShowPage::class.java).get()
        val list = page.findViewById<LinearLayout>(R.id.dress_list)
        waitUntil("items") { list.childCount == 1 }
        // A row's text joins the name, the days left and, for the item in use, the in-use marker.
        assertEquals(listOf("星光头像框（剩余7天）　使用中"), texts(list))
        page.findViewById<android.view.View>(R.id.dress_tab_bubble).performClick()
        assertEquals(listOf("粉色气泡（剩余3天）"), texts(list))
        page.findViewById<android.view.View>(R.id.dress_tab_ride).performClick()
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("暂无装扮"))
    }
}
