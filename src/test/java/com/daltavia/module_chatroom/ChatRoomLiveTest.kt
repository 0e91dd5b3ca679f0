/*
 * Checks what a page in a live room shows and sends. Inputs come from three places: IM group
 * messages delivered by ImStandIn, other users' actions posted to the server over HTTP, and taps
 * on seats, menus and the text input. Each assertion pairs the page's shown texts with the server
 * state in rooms (messages, seats, followers, muted), or with the IM history and the TRTC audio
 * state, so every change must reach both the screen and the backend. The last test follows one
 * seated user through minimising, returning from the float, being kicked and a room closing, in
 * that order. The order matters because each step depends on the room state the one before left
 * behind.
 */
package com.daltavia.module_chatroom

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_chatroom.adapter.ChatRoomBottomMenuAdapter
import com.daltavia.module_chatroom.event.ChatRoomSelfMicChangeEvent
import com.daltavia.module_chatroom.micview.ChatRoomVoiceRoomSeatItemView
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter
import com.tencent.imsdk.v2.ImStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.trtc.TRTCCloud
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The room's messages, sending a text, seats and following the room. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomLiveTest : RoomTestBase() {

    @Test
    fun roomMessagesShowAndASentTextIsKeptAndSent() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        val page = enterRoom(room)
        // The guest's entry line is split over two text views: the name, and the rest with its
        // leading space.
        post("group/voiceRoom/enterRoom", """{"userId":$GUEST,"roomId":${room.roomId},"entranceType":1}""")
        waitFor("the guest's entry line") { page.root().texts().containsAll(listOf("小红", " 进入了房间")) }
        ImStandIn.deliverGroupText(GUEST.toString(), room.groupId, "大家好")
        waitFor("the guest's text") { "大家好" in page.root().texts() }
        // Another user put out of the room: the room's messages still come.
        post("group/voiceRoom/kickUser", """{"userId":$OWNER,"roomId":${room.roomId},"targetUserId":$GUEST}""")
        // The kick counts as done once ME's IM history holds a custom group message whose data
        // bytes contain "ExitRoom". A message without a custom element is read as empty bytes and
        // never matches.
        waitFor("the exit notice") { ImStandIn.history(ME.toString(), "group_" + room.groupId).any { String(it.customElem?.data ?: ByteArray(0)).contains("ExitRoom") } }
        // Gives the page time to handle the exit notice before the next text is delivered.
        settle()
        ImStandIn.deliverGroupText(OWNER.toString(), room.groupId, "继续聊")
        waitFor("the owner's text") { "继续聊" in page.root().texts() }

        page.root().byText("说点什么...").performClick()
        page.findViewById<EditText>(R.id.edInput).setText("你好呀")
        page.root().byText("发送").performClick()
        // Checks both that the server kept the text as a (sender, text) pair and that the page
        // shows it.
        waitFor("the text kept and shown") { room.messages.contains(ME to "你好呀") && "你好呀" in page.root().texts() }
        // The guest's IM history shows the text also went out on the group, not only to the
        // server.
        assertTrue(ImStandIn.history(GUEST.toString(), "group_" + room.groupId).any { AppUtils.getContent(it) == "你好呀" })
    }

    @Test
    fun aMutedUserCannotSpeakAndAnEarlierSessionsTextsStayHidden() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        // The group exists before ME enters, so both texts are already in it when the page loads.
        ImStandIn.createGroup(room.groupId, room.roomName, ME.toString())
        // Each text carries a voiceRoomLogTag in cloudCustomData. Only the one whose tag equals
        // room.roomLogTag belongs to this session and may be shown.
        fun say(text: String, logTag: String) = ImStandIn.deliverGroup(GUEST.toString(), room.groupId,
            V2TIMManager.getMessageManager().createTextMessage(text).apply { cloudCustomData = """{"customData":{"voiceRoomLogTag":"$logTag"}}""" }, null)
        say("上一场的话", "earlier")
        say("这一场的话", room.roomLogTag)
        val page = enterRoom(room)
        waitFor("this session's text") { "这一场的话" in page.root().texts() }
        // This is checked only after the current text appeared, so the earlier text had the same
        // chance to be loaded.
        assertFalse("上一场的话" in page.root().texts())

        // The mute is set only in the server state, with no notice to the page. The refusal
        // therefore has to come back from the send itself, and room.messages stays empty.
        room.muted.add(ME)
        page.root().byText("说点什么...").performClick()
        page.findViewById<EditText>(R.id.edInput).setText("我被禁言了吗")
        page.root().byText("发送").performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "你已被禁言" }
        assertTrue(room.messages.isEmpty())
    }

    @Test
    fun takingASeatAndFollowingTheRoom() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        // Seats are a 0-based list while the labels are 1-based: seats[3] is "4麦", locked here,
        // and seats[2] is "3麦".
        room.seats[3].posStatus = 1
        val page = enterRoom(room)
        page.root().byText("3麦").performClick()
        waitFor("on seat 3") { room.seats[2].userId == ME && "小明" in page.root().texts() }
        // Server positions match the labels (position 3 is ME's "3麦" below), so position 2 puts
        // the guest on "2麦".
        post("group/voiceRoom/onMic", """{"userId":$GUEST,"roomId":${room.roomId},"position":2}""")
        waitFor("the guest on seat 2") { "小红" in page.root().texts() }
        page.root().byText("4麦").performClick()
        waitFor("locked") { ShadowToast.getTextOfLatestToast() == "该麦位已上锁" }

        page.root().byText("关注").performClick()
        waitFor("followed") { ME in room.followers && "已关注" in page.root().texts() && "小明 关注了房间" in page.root().texts() }
        page.root().byText("已关注").performClick()
        waitFor("unfollowed") { ME !in room.followers && "关注" in page.root().texts() }
    }

    @Test
    fun aSeatedUsersMicFollowsTheOwnerInTheRoomOrMinimisedAndAKickOrTheRoomsCloseTakesHimOutWhileMinimised() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        val page = enterRoom(room)
        val audio = TRTCCloud.sharedInstance(page)
        var seat = page.root().byText("3麦")
        // Walks up from the label to the seat item view, so later text checks see only this seat.
        while (seat !is ChatRoomVoiceRoomSeatItemView) seat = seat.parent as View
        page.root().byText("3麦").performClick()
        waitFor("on seat 3") { "小明" in seat.texts() }
        val micClosed = seat.findViewById<View>(R.id.ivUserMicrophoneStatus)
        val menus = page.findViewById<RecyclerView>(R.id.rvBottomMenu).adapter as ChatRoomBottomMenuAdapter
        // Returns null while the bottom menu has no microphone entry, so the waits below keep
        // polling until it appears.
        fun micMenuIcon() = menus.data.firstOrNull { it.menuType == "menu_microphone" }?.menuRes
        // The turn-off icon shows while the mic is open, and the turn-on icon while it is closed.
        waitFor("the mic open") { micMenuIcon() == R.mipmap.chatroom_menu_mic_turn_off_ic }
        assertEquals(View.GONE, micClosed.visibility)
        assertFalse(audio.isLocalAudioMuted)

        // Type 1 closes the mic at position 3, which is ME's seat. The page must reflect this in
        // the menu icon, the seat's indicator and the TRTC mute.
        post("group/voiceRoom/muteMic", """{"userId":$OWNER,"roomId":${room.roomId},"position":3,"type":1}""")
        waitFor("the mic closed by the owner") { micMenuIcon() == R.mipmap.chatroom_menu_mic_turn_on_ic && micClosed.visibility == View.VISIBLE }
        assertTrue(audio.isLocalAudioMuted)
        // For a seated user the microphone entry is the first row of the bottom menu. Tapping it
        // reopens the mic, setting seats[2].micStatus back to 0.
        page.findViewById<RecyclerView>(R.id.rvBottomMenu).clickRow(0)
        waitFor("the mic opened again") { room.seats[2].micStatus == 0 && !audio.isLocalAudioMuted }

        // The room minimised: the owner's close reaches the call SDK with no room page.
        minimise(page)
        home()
        post("group/voiceRoom/muteMic", """{"userId":$OWNER,"roomId":${room.roomId},"position":3,"type":1}""")
        // TRTCCloud.sharedInstance returned the same object the page used, so its mute state can
        // still be read after the page is gone.
        waitFor("the mic closed while minimised") { audio.isLocalAudioMuted }

        // Back in the room the page knows its seat and its closed mic, and its mic menu opens it.
        val back = enterRoom(room)
        val backMenus = back.findViewById<RecyclerView>(R.id.rvBottomMenu)
        // The new page must read the closed mic from the room state, so its first menu row shows
        // the turn-on icon without any further tap.
        waitFor("the closed mic's menu") { (backMenus.adapter as ChatRoomBottomMenuAdapter).data.firstOrNull()?.menuRes == R.mipmap.chatroom_menu_mic_turn_on_ic }
        backMenus.clickRow(0)
        waitFor("the mic opened from the page") { room.seats[2].micStatus == 0 && !audio.isLocalAudioMuted }

        // Minimised again, the float leads back to the room.
        minimise(back)
        // The float's label sits inside the clickable view, so the tap goes to its parent.
        val floatOver = home()
        (floatOver.root().byText("语聊房").parent as View).performClick()
        val fromFloat = openStarted(floatOver)
        waitFor("the room from its float") { fromFloat.mRoomId == room.roomId && fromFloat.liveFragment()?.view != null }

        // Minimised, the owner's kick takes the user out of the room and tells him.
        minimise(fromFloat)
        val kickedOn = home()
        val service = TheRouter.get(IChatRoomService::class.java)!!
        post("group/voiceRoom/kickUser", """{"userId":$OWNER,"roomId":${room.roomId},"targetUserId":$ME}""")
        // With no room page open, the kick is reported by a dialog on the current home page.
        waitFor("the kicked dialog") { kickedOn.supportFragmentManager.findFragmentByTag("KickedOutDialog") != null }
        assertTrue("你已被踢出房间" in kickedOn.supportFragmentManager.dialogView("KickedOutDialog").texts())
        assertFalse("语聊房" in kickedOn.root().texts())
        assertFalse(service.isMinimizeRoom())
        // No EventBus subscriber for the mic change event may remain once the minimised room is
        // torn down.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(ChatRoomSelfMicChangeEvent::class.java))

        // Another room is entered without a prompt; minimised, its close takes the user out and says so.
        val other = rooms.createRoom(GUEST, "月亮湾")
        // enterRoom returns only after a room page has started, so a leftover enter prompt would
        // stop the test here.
        minimise(enterRoom(other))
        val closedOn = home()
        post("group/voiceRoom/closeRoom", """{"userId":$GUEST,"roomId":${other.roomId}}""")
        // GUEST owns this room and closes it. The close reaches the minimised user as a toast, and
        // both the float and the minimised flag go away.
        waitFor("the close told") { ShadowToast.getTextOfLatestToast() == "房间已关闭" }
        assertFalse("语聊房" in closedOn.root().texts())
        assertFalse(service.isMinimizeRoom())
    }
}
