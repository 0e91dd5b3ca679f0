/*
 * View models of the room page. Most hold a lazily created `ChatRoomRepository`, run server calls
 * through `viewModelScope.launchOnHttp` with success and error callbacks, and post results to
 * LiveData or `MutableResult` for the fragments to observe. Failures mostly end in `toastError`.
 * Switch flags, the music flags, and the gift combo count live in plain fields, so they last only
 * as long as the view model. A view model's arguments have to be set before its first request,
 * because the requests read them.
 */
package com.daltavia.module_chatroom.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.bean.ChatRoomMoreMenuBean
import com.daltavia.module_chatroom.bean.ChatRoomRankBean
import com.daltavia.module_chatroom.bean.ChatRoomRankListBean
import com.daltavia.module_chatroom.bean.ChatRoomSendGiftResultBean
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import com.daltavia.widget.statusview.PageStatusEnum

/**
 * The shared error handler ignores the code and shows the server's message.
 */
private val toastError: (Int, String?) -> Unit = { _, msg -> ToastUtil.showToast(msg) }

/** Room-wide seat management of the room page. */
class ChatRoomMicManageViewModel : BaseViewModel()

/** Clears a seat user's heart value (counter). */
class ChatRoomEmptyCounterViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }

    /**
     * Only the room and target are sent; success just shows a toast.
     */
    fun requestEmptyCounter(roomId: Long, selfId: Long, targetUserId: Long) = viewModelScope.launchOnHttp({
        repository.emptyCounter(roomId, targetUserId)
    }, onSuccess = { ToastUtil.showToast("已清空心动值") }, onError = toastError)
}

/** Sets or removes a room manager, mutes or unmutes a user. */
class ChatRoomUserOperateViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }

    /** [type] 1 makes [targetUserId] a manager, 2 takes it away. */
    fun operateAdminRequest(source: Int, targetUserId: Long, type: Int, roomId: Long) = viewModelScope.launchOnHttp({
        repository.operateAdmin(roomId, targetUserId, type)
    }, onSuccess = { ToastUtil.showToast(if (type == 1) "已设为管理" else "已取消管理") }, onError = toastError)

    /** [type] 1 mutes [targetUserId] in the room, 2 lifts it. */
    fun operateMuteRequest(source: Int, targetUserId: Long, type: Int, roomId: Long) = viewModelScope.launchOnHttp({
        repository.operateMute(roomId, targetUserId, type)
    }, onSuccess = { ToastUtil.showToast(if (type == 1) "已禁言" else "已取消禁言") }, onError = toastError)
}

/** A user's card in the room, and liking (following) him. */
class ChatRoomRoomDetailsViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    /**
     * Set to null when loading fails, so observers can tell a failed load from a loaded card.
     */
    val mLiveData4UserInfo = MutableLiveData<ChatRoomUserInfoBean?>()

    fun requestUserInfoCard(roomId: Long, userId: Long) = viewModelScope.launchOnHttp({
        repository.requestUserInfoCard(roomId, userId)
    }, onSuccess = { mLiveData4UserInfo.value = it }, onError = { _, msg ->
        ToastUtil.showToast(msg)
        mLiveData4UserInfo.value = null
    })

    /**
     * Copies the current card with the follow flag from the server's answer. If no card is loaded
     * (null), it stays null.
     */
    fun follow(userId: Long) = viewModelScope.launchOnHttp({ repository.follow(userId) }, onSuccess = { result ->
        mLiveData4UserInfo.value = mLiveData4UserInfo.value?.copy(follow = result.follow)
    }, onError = toastError)

    /**
     * Sets the flag to false locally without reading the server's answer.
     */
    fun cancelFollow(userId: Long) = viewModelScope.launchOnHttp({ repository.cancelFollow(userId) }, onSuccess = {
        mLiveData4UserInfo.value = mLiveData4UserInfo.value?.copy(follow = false)
    }, onError = toastError)
}

/** The room's music panel state, shared by the room page and its sheets. */
class ChatRoomMusicViewModel : BaseViewModel() {
    /**
     * Plain flags that the page and its sheets read and set directly.
     */
    var hasShowMoreDialog = false
    var musicSwitchInfo: ChatRoomMoreMenuBean? = null

    /** The room ended: its music stops. */
    fun closeRoom() {
        MusicPlayerHelper.getInstance().receiveMusicActionFromServer(null)
    }
}

/**
 * The room's switches as its owner or managers change them; each change the server accepts is
 * posted as the menu row it came from ([changeResult]).
 */
class ChatRoomSettingsManageViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    /**
     * Defaults that hold until `initRoomSettings` copies in the room's real values.
     */
    var chatSwitchStatus = true
    var counterSwitchStatus = false
    var passwordSwitchStatus = false
    var linkMicSwitchStatus = false
    var musicSwitchStatus = false
    var groupId = ""
    val changeResult = MutableResult<Int>()

    /**
     * Call this before any update, because each update is passed the current value and sends its
     * opposite.
     */
    fun initRoomSettings(details: ChatRoomEnterDetailsBean) {
        chatSwitchStatus = details.chatSwitch
        counterSwitchStatus = details.counterSwitch
        passwordSwitchStatus = details.passwordSwitch
        linkMicSwitchStatus = details.linkMicSwitch
        musicSwitchStatus = details.musicSwitch
        groupId = details.groupId
    }

    /** Each update sends the opposite of [current]. */
    fun updateChatSwitch(roomId: Long, current: Boolean, position: Int) = modify(roomId, 107, !current, position) { chatSwitchStatus = it }

    /**
     * Example: with `current` true, "0" is sent for setting 108, and on success
     * `counterSwitchStatus` becomes false.
     */
    fun updateCounterSwitch(roomId: Long, current: Boolean, position: Int) = modify(roomId, 108, !current, position) { counterSwitchStatus = it }

    fun updateLinkMicSwitch(roomId: Long, current: Boolean, position: Int) = modify(roomId, 111, !current, position) { linkMicSwitchStatus = it }

    /**
     * Sends the password text as setting 109. On success the password flag flips whatever the text
     * was, and the row's position is posted.
     */
    fun updateRoomPassword(roomId: Long, password: String, position: Int) = viewModelScope.launchOnHttp({
        repository.modifyRoomInfo(roomId, 109, password)
    }, onSuccess = {
        passwordSwitchStatus = !passwordSwitchStatus
        changeResult.value = position
    }, onError = toastError)

    /**
     * The new value is stored through `keep` only after the server accepts it, so a failure leaves
     * the local flag unchanged. `changeResult` then carries the menu position so only that row is
     * redrawn.
     */
    private fun modify(roomId: Long, optType: Int, open: Boolean, position: Int, keep: (Boolean) -> Unit) = viewModelScope.launchOnHttp({
        repository.modifyRoomInfo(roomId, optType, if (open) "1" else "0")
    }, onSuccess = {
        keep(open)
        changeResult.value = position
    }, onError = toastError)
}

/**
 * Sending gifts from the room: the last gift and count sent ([mLiveData4SendGiftConfigPair]), the
 * combo countdown, and the server's answer (coins left).
 */
class ChatRoomGiftViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    /**
     * The last gift and the running combo count, posted after each successful send.
     */
    val mLiveData4SendGiftConfigPair = MutableResult<Pair<GiftItemInfoBean?, Number>>()
    /**
     * Set to 100 on each success to restart the combo countdown.
     */
    val mLiveData4SendGiftEffectTimeProgress = MutableResult<Int>()
    val mLiveData4SendGiftResult = MutableResult<ChatRoomSendGiftResultBean>()
    private var lastSend: ChatRoomSendGiftReq? = null
    private var lastGift: GiftItemInfoBean? = null
    /**
     * Counts consecutive sends of the same gift to the same targets.
     */
    private var comboTimes = 0

    fun sendGift(roomId: Long, targetUserIds: List<Long>, logTag: String, giftInfo: GiftItemInfoBean?, num: Int) {
        // With no gift chosen, a toast shows and nothing is sent; the combo state is left as it
        // was.
        if (giftInfo == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }
        val req = ChatRoomSendGiftReq(AppAccountHelper.userId, roomId, targetUserIds, giftInfo.giftId, num, logTag)
        // Only the same gift id to an equal target list (same ids in the same order) continues a
        // combo. Example: a gift sent to [7] twice gives 2, then the same gift to [7, 8] gives 1.
        // The count rises before the server answers.
        comboTimes = if (lastSend?.giftId == req.giftId && lastSend?.targetUserIds == targetUserIds) comboTimes + 1 else 1
        lastSend = req
        lastGift = giftInfo
        send(req)
    }

    /** Sends the last gift again (the combo button). */
    fun continueSendGift() {
        // Does nothing if nothing has been sent yet.
        val req = lastSend ?: return
        comboTimes++
        send(req)
    }

    /**
     * On failure the combo resets to 0, so the next `sendGift` of the same gift to the same
     * targets counts 0 + 1 = 1.
     */
    private fun send(req: ChatRoomSendGiftReq) = viewModelScope.launchOnHttp({ repository.sendGift(req) }, onSuccess = {
        mLiveData4SendGiftResult.value = it
        mLiveData4SendGiftConfigPair.value = Pair(lastGift, comboTimes)
        mLiveData4SendGiftEffectTimeProgress.value = 100
    }, onError = { _, msg ->
        comboTimes = 0
        ToastUtil.showToast(msg)
    })

    /** A short beat on the combo count. */
    fun playGiftDeliverScaleAnim(view: View) {
        // Grows the view to 1.2 times its size over 100 ms, then shrinks it back over another 100
        // ms.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }.start()
    }
}

/**
 * A ranking: the full-server rankings (room 0) or a room's own ([initRankArgs]). The top entries go
 * to [mLiveData4Refresh], the viewer's own to [mLiveDataMyRanking].
 */
class ChatRoomRankViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    private var roomId = 0L
    private var rankType = 0
    private var dateType = 0
    /**
     * True by default, so a view model that is never given arguments asks for the full-server
     * ranking.
     */
    private var fullServer = true
    val mLiveData4Refresh = MutableLiveData<List<ChatRoomRankBean>>()
    val mLiveData4LoadMore = MutableLiveData<List<ChatRoomRankBean>>()
    val mLiveDataMyRanking = MutableLiveData<ChatRoomRankBean>()
    val mLiveData4HttpResult = MutableLiveData<ChatRoomRankListBean>()

    /**
     * Must run before `requestPageData`, which reads these fields.
     */
    fun initRankArgs(roomId: Long, rankType: Int, dateType: Int, fullServer: Boolean) {
        this.roomId = roomId
        this.rankType = rankType
        this.dateType = dateType
        this.fullServer = fullServer
    }

    /** Rankings come in one page; [isRefresh] false asks for nothing more. */
    fun requestPageData(isRefresh: Boolean) {
        // A load-more request is ignored, because a ranking comes as one page.
        if (!isRefresh) return
        mLiveData4PageStatus.value = PageStatusEnum.LOADING
        viewModelScope.launchOnHttp({
            // `fullServer` picks the call; only the room ranking sends `roomId`.
            if (fullServer) repository.requestFullServerRank(rankType, dateType) else repository.requestRoomRank(roomId, rankType, dateType)
        }, onSuccess = {
            mLiveData4HttpResult.value = it
            if (it.list.isEmpty()) mLiveData4DataErrorOrEmpty.value = 1001 to ""
            mLiveData4Refresh.value = it.list
            it.myRank?.let { mine -> mLiveDataMyRanking.value = mine }
        }, onError = { _, _ -> mLiveData4PageStatus.value = PageStatusEnum.NETWORK_REQUEST_ERROR })
    }
}

