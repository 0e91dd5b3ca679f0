package com.daltavia.module_chatroom

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.module_chatroom.activity.ChatRoomActivity
import com.daltavia.module_chatroom.fragment.ChatRoomFragment
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.SystemNewMsgHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.AppServerStandIn
import standin.ChatRoomState
import standin.chatRoom
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Signs in user [ME] (with [OWNER] and [GUEST] known to the server) before each room test. */
abstract class RoomTestBase {
    companion object {
        const val ME = 10001L
        const val OWNER = 10002L
        const val GUEST = 10003L
    }

    lateinit var server: AppServerStandIn
    lateinit var rooms: ChatRoomState

    @Before
    fun signIn() {
        ImStandIn.reset()
        SystemNewMsgHelper.recycleRes()
        server = AppServerStandIn.start()
        rooms = server.chatRoom
        AppAccountHelper.resetAccount()
        GlobalChatRoomViewModel.mChatRoomViewModel.resetRoomInfo()
        listOf(ME to "小明", OWNER to "房主", GUEST to "小红").forEach { (id, name) ->
            server.accounts[id] = AppServerStandIn.Account(id, "1380000$id", "token$id", name)
            ImStandIn.setUserProfile(id.toString(), name, "")
        }
        CacheData.mUserId = ME
        CacheData.mSig = "sig-$ME"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        while (shadowOf(splash).nextStartedActivity != null) continue
    }

    @After
    fun stopServer() = server.stop()

    fun home(): HomePage = Robolectric.buildActivity(HomePage::class.java).setup().get()

    /** Another user's client calling the server. */
    fun post(path: String, json: String): String {
        val connection = URL(server.baseUrl + path.trimStart('/')).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Runs the main looper, the clock moving on (so pages lay out and delayed work runs), until [done] holds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The room pages [openStarted] opened, so that a test can close one as the system does. */
    private val roomPages = HashMap<ChatRoomActivity, ActivityController<ChatRoomActivity>>()

/** The page [from] asked to open, opened. */
    fun openStarted(from: Activity): ChatRoomActivity {
        waitUntil("a page to open") { shadowOf(from).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(intent.toString(), ChatRoomActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().also { roomPages[it.get()] = it }.get()
    }

    /** Minimises the room the way a user does: the back key closes the room page, the room stays. */
    fun minimise(page: ChatRoomActivity) {
        page.onBackPressedDispatcher.onBackPressed()
        roomPages.remove(page)!!.pause().stop().destroy()
    }

    /** The page of type [A] the app asked to open (from any context), opened. */
    inline fun <reified A : Activity> opened(): A {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("a page to open") { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(intent.toString(), A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Enters the room the way a user does, from the main page through the router, and waits for its live page. */
    fun enterRoom(room: ChatRoomState.Room): ChatRoomActivity {
        val home = home()
        com.daltavia.pins_chatroom.router.ChatRoomPinsRouter.launchChatRoomActivity(home, room.roomId, 1, "房间列表")
        val page = openStarted(home)
        waitUntil("the live page") { page.liveFragment()?.view != null }
        settle()
        return page
    }

    /** Lets answers and IM messages arrive. */
    fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(15)
        }
    }
}

fun ChatRoomActivity.liveFragment(): ChatRoomFragment? = supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull()

/** The texts shown under this view, top to bottom. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown view whose text is [text]. */
fun View.byText(text: String): View = findByText(text) ?: throw AssertionError("no \"$text\" in ${texts()}")

private fun View.findByText(text: String): View? = when {
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findByText(text) }
    else -> null
}

/** The view of the dialog showing under [tag]. */
fun FragmentManager.dialogView(tag: String): View {
    ShadowLooper.idleMainLooper()
    val dialog = findFragmentByTag(tag) as? DialogFragment ?: throw AssertionError("no dialog $tag among ${fragments.map { it.tag }}")
    return dialog.dialog!!.window!!.decorView
}

/** Lays the list out and taps its row at [position]. */
fun RecyclerView.clickRow(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    if (position < 0) return
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
}

fun FragmentActivity.root(): View = window.decorView

/** The first text input under this view. */
fun View.editText(): android.widget.EditText = when (this) {
    is android.widget.EditText -> this
    is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).editText() }.getOrNull() }
    else -> throw AssertionError("no input")
}
