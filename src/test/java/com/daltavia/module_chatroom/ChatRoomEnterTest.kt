package com.daltavia.module_chatroom

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.widget.EditText
import com.daltavia.module_chatroom.activity.ChatRoomActivity
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.tencent.imsdk.v2.ImStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zyxd.fish.live.waitUntil

/** Entering a room from the router: pre-check, password, the already-in-a-room prompt, and the live page. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomEnterTest : RoomTestBase() {

    @Test
    fun enteringARoomShowsItsLivePage() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        val page = enterRoom(room)
        val shown = page.root().texts()
        // Seat labels are 1-based texts such as "1麦". The assertion message prints every shown
        // text, so a failure shows what was on screen instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("快乐星球", "ID:${room.roomId}", "1麦", "官方公告：欢迎来到语聊房，请文明聊天")))
        assertTrue(ME in room.online)
        // The global view model is process-wide and reset in signIn, so its details can only come
        // from the room just entered.
        assertEquals(room.roomId, GlobalChatRoomViewModel.mChatRoomViewModel.mRoomDetails?.roomId)
    }

    @Test
    fun aLockedRoomOpensOnlyWithItsPassword() {
        // The password exists only in the server state, so the router has to ask for it before it
        // starts any page.
        val room = rooms.createRoom(OWNER, "密室").apply { password = "8888" }
        val home = home()
        ChatRoomPinsRouter.launchChatRoomActivity(home, room.roomId, 1, "房间列表")
        waitUntil("password dialog") { home.supportFragmentManager.findFragmentByTag("ChatRoomVerifyRoomPasswordDialog") != null }
        val dialog = home.supportFragmentManager.dialogView("ChatRoomVerifyRoomPasswordDialog")
        val input = dialog.editText()
        input.setText("1234")
        dialog.byText("进入房间").performClick()
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "房间密码错误" }
        // A wrong password must start no page at all. The same dialog view is reused for the
        // second try below.
        assertNull(shadowOf(home).peekNextStartedActivity())
        input.setText("8888")
        dialog.byText("进入房间").performClick()
        // openStarted fails unless the started intent targets ChatRoomActivity.
        assertEquals(room.roomId, openStarted(home).mRoomId)
    }

    @Test
    fun enteringAnotherRoomAsksFirstAndLeavesTheOldOne() {
        val first = rooms.createRoom(OWNER, "第一间")
        val second = rooms.createRoom(GUEST, "第二间")
        // Entering the first room makes ME online there, which is what brings up the prompt for
        // the second room.
        enterRoom(first)
        val home = home()
        ChatRoomPinsRouter.launchChatRoomActivity(home, second.roomId, 1, "房间列表")
        waitUntil("prompt") { home.supportFragmentManager.findFragmentByTag("EnterRoomTipDialog") != null }
        val prompt = home.supportFragmentManager.dialogView("EnterRoomTipDialog")
        assertTrue(prompt.texts().toString(), prompt.texts().any { it.contains("你已在“第一间”的房间中") })
        prompt.byText("确定").performClick()
        assertEquals(second.roomId, openStarted(home).mRoomId)
        // The old room is left after the new page starts, so this is waited for rather than
        // asserted at once.
        waitUntil("left the first room") { ME !in first.online }
    }

    @Test
    fun aClosedOrForbiddenRoomIsNotOpened() {
        val closed = rooms.createRoom(OWNER, "已关").apply { closed = true }
        val home = home()
        ChatRoomPinsRouter.launchChatRoomActivity(home, closed.roomId, 1, "房间列表")
        waitUntil("closed") { ShadowToast.getTextOfLatestToast() == "房间已关闭" }
        val kickedFrom = rooms.createRoom(OWNER, "禁入").apply { kicked.add(ME) }
        ChatRoomPinsRouter.launchChatRoomActivity(home, kickedFrom.roomId, 1, "房间列表")
        waitUntil("kicked") { ShadowToast.getTextOfLatestToast() == "你已被踢出该房间" }
        // Both refusals were launched from the same home page, so one empty check covers both the
        // closed room and the kicked room.
        assertNull(shadowOf(home).peekNextStartedActivity())
    }

    @Test
    fun aSecondRoomGoesToTheOnePageAndTheOlderPageLeavesTheLiveOneAlone() {
        val home = home()
        val info = home.packageManager.getActivityInfo(ComponentName(home, ChatRoomActivity::class.java), 0)
        // The manifest's singleTask mode is what routes a second launch into the one existing
        // page.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        val first = rooms.createRoom(OWNER, "第一间")
        val second = rooms.createRoom(GUEST, "第二间")
        ChatRoomPinsRouter.launchChatRoomActivity(home, first.roomId, 1, "房间列表")
        waitUntil("the first page") { shadowOf(home).peekNextStartedActivity() != null }
        // This page is built straight from the intent rather than through openStarted, so it is
        // not in roomPages and minimise cannot be used on it.
        val older = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        waitFor("its live page") { older.get().liveFragment()?.view != null }
        ChatRoomPinsRouter.launchChatRoomActivity(home, second.roomId, 1, "房间列表")
        waitUntil("prompt") { home.supportFragmentManager.findFragmentByTag("EnterRoomTipDialog") != null }
        home.supportFragmentManager.dialogView("EnterRoomTipDialog").byText("确定").performClick()
        val live = openStarted(home)
        waitFor("the second live page") { live.liveFragment()?.view != null }
        settle()

        // Destroying the older page while the newer one is live must not drop the IM listening
        // that the live page relies on. The text sent to the second room's group shows that
        // messages still arrive.
        older.destroy()
        ImStandIn.deliverGroupText(GUEST.toString(), second.groupId, "还在吗")
        waitFor("the live page still hears its room") { "还在吗" in live.root().texts() }
    }

    @Test
    fun aUserPutOutOfTheRoomIsToldSo() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        val page = enterRoom(room)
        // The kick comes from the owner's client over HTTP, so the page learns of it only through
        // the server and IM, then finishes and shows the toast.
        post("group/voiceRoom/kickUser", """{"userId":$OWNER,"roomId":${room.roomId},"targetUserId":$ME}""")
        waitFor("put out") { page.isFinishing && ShadowToast.getTextOfLatestToast() == "你已被踢出房间" }
    }
}
