/*
 * Exercises the dialogs and pages reached from inside a room, through the room service and through
 * the router. Room dialogs live in the live fragment's child fragment manager, and a dialog opened
 * from another dialog lives in that dialog's own child manager, so each test looks dialogs up by
 * tag at the right level before tapping texts in their views. Taps go through the shown texts, or
 * through clickRow on the bottom menu and sheet lists. Results are checked against the server
 * state (follows, muted, coins, charm, chat switch, owned room) as well as against what the dialog
 * shows. Pages started by the router or the service are opened with openStarted or opened and
 * checked by room id or intent extra.
 */
package com.daltavia.module_chatroom

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_chatroom.constant.MMKVRoomConstant
import com.daltavia.module_chatroom.dialog.ChatRoomMoreMenuDialog
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog
import com.daltavia.module_chatroom.activity.ChatRoomFullServerRankActivity
import com.daltavia.module_chatroom.activity.ChatRoomRoomNoticeActivity
import com.daltavia.module_chatroom.router.ChatRoomRouter
import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zyxd.fish.live.web.MyWebPage

/** The user card, the "more" sheet, the rankings, and the room service. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomPanelsTest : RoomTestBase() {

    /**
     * clickRow with -1 only measures and lays the list out, so the row's view holder exists. The
     * call throws if the row is still not laid out.
     */
    private fun RecyclerView.rowTexts(position: Int): List<String> {
        clickRow(-1)
        return findViewHolderForAdapterPosition(position)!!.itemView.texts()
    }

    @Test
    fun theOwnerLikesAndMutesAUserFromHisCard() {
        // ME owns this room, which is why the card offers the manage entry.
        val room = rooms.createRoom(ME, "我的房间")
        val page = enterRoom(room)
        post("group/voiceRoom/onMic", """{"userId":$GUEST,"roomId":${room.roomId},"position":2}""")
        waitFor("the guest on seat 2") { "小红" in page.root().texts() }
        (page.root().byText("小红").parent as View).performClick()
        // The card is a child of the live fragment, not of the activity.
        val fragments = page.liveFragment()!!.childFragmentManager
        waitFor("the card") { fragments.findFragmentByTag("ChatRoomUserInfoDialog") != null }
        val card = fragments.dialogView("ChatRoomUserInfoDialog")
        waitFor("the profile") { card.texts().containsAll(listOf("小红", "喜欢", "@TA", "管理")) }

        (card.byText("喜欢").parent as View).performClick()
        // The like is recorded in the server's follows map from ME to GUEST, and the card's label
        // changes to match.
        waitFor("liked") { rooms.follows[ME]?.contains(GUEST) == true && "已喜欢" in card.texts() }

        card.byText("管理").performClick()
        // The manage bubble and the mute confirmation open inside the card's own child fragment
        // manager.
        val cardFragments = (fragments.findFragmentByTag("ChatRoomUserInfoDialog") as ChatRoomUserInfoDialog).childFragmentManager
        cardFragments.dialogView("UserManageBubbleDialog").byText("禁言").performClick()
        cardFragments.dialogView("MuteUserTipDialog").byText("确定").performClick()
        waitFor("muted") { GUEST in room.muted }
    }

    @Test
    fun theOwnerSendsAGiftPickedInTheBottomGiftMenu() {
        // Coins are given before entering, so the gift panel reads a balance of 100.
        server.coins[ME] = 100L
        val room = rooms.createRoom(ME, "我的房间")
        val page = enterRoom(room)
        post("group/voiceRoom/onMic", """{"userId":$GUEST,"roomId":${room.roomId},"position":2}""")
        waitFor("the guest on seat 2") { "小红" in page.root().texts() }
        // For this owner, who holds no seat, row 0 of the bottom menu opens the gift panel. The
        // panel uses the same tag as the user card.
        page.findViewById<RecyclerView>(R.id.rvBottomMenu).clickRow(0)
        val fragments = page.liveFragment()!!.childFragmentManager
        waitFor("the gift menu") { fragments.findFragmentByTag("ChatRoomUserInfoDialog") != null }
        val panel = fragments.dialogView("ChatRoomUserInfoDialog")
        waitFor("the gifts and the balance") { panel.texts().containsAll(listOf("玫瑰", "爱心", "跑车", "余额: 100")) }

        // Select-all picks every seated user. Only GUEST is seated, so one heart is sent.
        panel.byText("全选").performClick()
        (panel.byText("爱心").parent as View).performClick()
        panel.byText("赠送").performClick()
        // One heart costs 10 here: 100 - 10 leaves 90, and the same 10 is added to GUEST's charm.
        waitFor("the gift sent") { server.balance(ME) == 90L && "余额: 90" in panel.texts() }
        assertEquals(10L, room.charm[GUEST])
        waitFor("its line") { "小明 送给 小红 爱心 x1" in page.root().texts() }
    }

    @Test
    fun theMoreSheetClosesTheChatScreenAndTurnsTheSoundOff() {
        val room = rooms.createRoom(ME, "我的房间")
        val page = enterRoom(room)
        // Row 1 of the bottom menu opens the more sheet.
        page.findViewById<RecyclerView>(R.id.rvBottomMenu).clickRow(1)
        val fragments = page.liveFragment()!!.childFragmentManager
        val sheet = fragments.dialogView(ChatRoomMoreMenuDialog.TAG)
        val functions = sheet.findViewById<RecyclerView>(R.id.rvFunctionMenu)
        // The owner sees 4 function entries.
        waitFor("the menus") { functions.adapter!!.itemCount == 4 }
        assertEquals(listOf("聊天公屏", "已开启"), functions.rowTexts(1))

        functions.clickRow(1)
        val sheetFragments = fragments.findFragmentByTag(ChatRoomMoreMenuDialog.TAG)!!.childFragmentManager
        // Turning the chat off asks for confirmation in a dialog inside the sheet's child manager.
        // Turning it back on below asks for nothing.
        sheetFragments.dialogView("聊天公屏关闭提示弹窗").byText("确定").performClick()
        waitFor("chat closed") { !room.chatSwitch && functions.rowTexts(1) == listOf("聊天公屏", "已关闭") }
        functions.clickRow(1)
        waitFor("chat open") { room.chatSwitch && functions.rowTexts(1) == listOf("聊天公屏", "已开启") }
        // Settling and then checking again shows that no late answer flips the switch back.
        settle()
        assertEquals(listOf("聊天公屏", "已开启"), functions.rowTexts(1))

        // Row 1 of the other menus toggles the room sound. The setting is kept per room id in MMKV
        // and reported at once by a toast.
        sheet.findViewById<RecyclerView>(R.id.rvOtherMenu).clickRow(1)
        assertEquals("房间声音已关闭", ShadowToast.getTextOfLatestToast())
        assertFalse(MMKVRoomConstant.getChatRoomSound(room.roomId))
    }

    @Test
    fun aGuestsSheetHasNoRoomFunctions() {
        val page = enterRoom(rooms.createRoom(OWNER, "快乐星球"))
        page.findViewById<RecyclerView>(R.id.rvBottomMenu).clickRow(1)
        val sheet = page.liveFragment()!!.childFragmentManager.dialogView(ChatRoomMoreMenuDialog.TAG)
        // A guest's sheet has no function entries, and the heading of that section is hidden.
        assertEquals(0, sheet.findViewById<RecyclerView>(R.id.rvFunctionMenu).adapter!!.itemCount)
        assertFalse("房间功能" in sheet.texts())
    }

    @Test
    fun theRoomRankingShowsItsTabs() {
        // GUEST's contribution is set before entering, so the rich tab has one row worth 300.
        val room = rooms.createRoom(OWNER, "快乐星球").apply { contributions[GUEST] = 300L }
        val page = enterRoom(room)
        page.root().byText("榜单").performClick()
        val rank = page.liveFragment()!!.childFragmentManager.dialogView("ChatRoomRankDialog")
        // The default tab lists who is online, which is only ME.
        waitFor("the online list") { rank.texts().contains("小明") }
        (rank.byText("富豪榜").parent as View).performClick()
        waitFor("the contributions") { rank.texts().containsAll(listOf("小红", "300 贡献值")) }
    }

    @Test
    fun theRoutersRankPageEntersARankedRoomAndItsNoticePageShowsTheNotice() {
        // Creates four rooms with stars from 500 down to 200. "丙" belongs to ME and the others to
        // OWNER + stars (10502, 10402, 10202), so every room has its own owner.
        val ranked = listOf("甲" to 500L, "乙" to 400L, "丙" to 300L, "丁" to 200L).map { (name, stars) ->
            rooms.createRoom(if (name == "丙") ME else OWNER + stars, name).apply { this.stars = stars }
        }
        ChatRoomRouter.launchChatRoomFullServerRankActivity("房间顶部")
        val rank = opened<ChatRoomFullServerRankActivity>()
        // The last room shows its 200 and its gap to the room above it: 300 - 200 = 100.
        waitFor("the ranking") { rank.root().texts().containsAll(listOf("全服榜单", "甲", "乙", "丙", "丁", "200 星光值", "比上一名差100星光值")) }
        // Row 0 of this list is ranked[3], the fourth room, so the first three ranks are not rows
        // of this list.
        rank.findViewById<RecyclerView>(R.id.recyclerView).clickRow(0)
        assertEquals(ranked[3].roomId, openStarted(rank).mRoomId)

        // opened watches the application's started pages, because these router calls are not given
        // an activity.
        ChatRoomRouter.launchChatRoomNoticeActivity("房间资料", ranked[0].roomId, "周末有活动")
        // The page's first two shown texts are its title and the notice passed in.
        assertEquals(listOf("房间公告", "周末有活动"), opened<ChatRoomRoomNoticeActivity>().root().texts().take(2))
    }

    @Test
    fun theServiceOpensTheUsersOwnRoomOrCreatesOne() {
        val service = TheRouter.get(IChatRoomService::class.java)!!
        val home = home()
        service.checkRoomCreate(home)
        // Without verification, the service sends ME to the web apply page instead of opening the
        // create dialog.
        waitFor("the apply page") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(server.baseUrl + "h5/applyRoom", shadowOf(home).nextStartedActivity.getStringExtra(MyWebPage.URL))
        assertNull(home.supportFragmentManager.findFragmentByTag("ChatRoomCreateRoomDialog"))

        // Being both verified and in a family is what lets the create dialog appear here.
        rooms.verifiedUsers.add(ME)
        rooms.familyUsers.add(ME)
        service.checkRoomCreate(home)
        waitFor("the create dialog") { home.supportFragmentManager.findFragmentByTag("ChatRoomCreateRoomDialog") != null }
        val create = home.supportFragmentManager.dialogView("ChatRoomCreateRoomDialog")
        create.editText().setText("新房间")
        create.byText("创建房间").performClick()
        val page = openStarted(home)
        // The room is created on the server under ME with the typed name, and the started page is
        // that room.
        val mine = rooms.roomOwnedBy(ME)!!
        assertEquals("新房间", mine.roomName)
        assertEquals(mine.roomId, page.mRoomId)

        // Now that ME owns a room, the service prompts to enter it rather than to create another.
        service.checkRoomCreate(home)
        waitFor("the enter prompt") { home.supportFragmentManager.findFragmentByTag("ExitRoomDialog") != null }
        home.supportFragmentManager.dialogView("ExitRoomDialog").byText("进入房间").performClick()
        assertEquals(mine.roomId, openStarted(home).mRoomId)
    }

    @Test
    fun aRoomLeftOpenFloatsOverOtherPagesUntilLeft() {
        val room = rooms.createRoom(OWNER, "快乐星球")
        // The page stays open and is not minimised, yet a new home page still shows the room's
        // float.
        enterRoom(room)
        val other = home()
        assertTrue(other.root().texts().toString(), "语聊房" in other.root().texts())
        TheRouter.get(IChatRoomService::class.java)!!.exitChatRoom()
        // exitChatRoom removes the float at once, while leaving on the server happens later and is
        // waited for.
        assertFalse("语聊房" in other.root().texts())
        waitFor("left on the server") { ME !in room.online }
        // The global view model's room details are cleared by the exit.
        assertNull(com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel.mChatRoomViewModel.mRoomDetails)
    }

}
