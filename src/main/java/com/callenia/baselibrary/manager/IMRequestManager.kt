package com.callenia.baselibrary.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.ImQuestionRequest
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.callback.IMRequestBack
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.daltavia.network.core.HttpResult as Result
import com.daltavia.pins_appconfig.repository.AppConfigPinsRepository
import com.daltavia.pins_appconfig.repository.request.ServerTimeReq
import com.daltavia.pins_common.router.service.IAppService
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.therouter.TheRouter
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import zyxd.fish.live.manager.MyDialogManager
import zyxd.fish.live.ui.activity.VipMemberCenterActivity

/**
 * The app's side of the chat module's requests: request(data, text, type) does what the type asks
 * and answers through the one callback set with setRespondBack, on the main thread. Types without a
 * page or service in this app are logged and not answered.
 */
object IMRequestManager {
    private var respondBack: IMRequestBack? = null
    private val io = CoroutineScope(Dispatchers.IO)
    /** The album picker's request code, answered in the chat page's onActivityResult. */
    private const val ALBUM_REQUEST = 200

    @JvmStatic
    fun setRespondBack(back: IMRequestBack?) {
        respondBack = back
    }

    @JvmStatic
    fun request(data: Any?, text: Any?, type: Int) {
        val page = data as? Activity
        when (type) {
            // The peer's gifts, sending a gift and reporting a message are the server's: it takes the coins.
            1 -> ask(RetrofitHelper.service().giftList(QuickTipsRequest(CacheData.mUserId, (text as? String)?.toLongOrNull() ?: 0L)), type)
            2 -> ask(RetrofitHelper.service().sendGift(data as SendGift), type)
            3 -> ask(RetrofitHelper.service().sendImMessage(data as sendImMessageRequest), type)
            // Pictures are sent as they are.
            4 -> answer((text as? String)?.let(::File)?.takeIf { it.isFile }, "", 0, type)
            7 -> appService()?.startPersonaHomeActivity(page ?: return, text as? String ?: "", "聊天页")
            // The guard invite (data: the page and the invite): once confirmed and accepted by the server, the answer is the invite.
            9 -> (data as List<*>).let { (act, invite) ->
                val peer = (invite as V2TIMMessage).userID?.toLongOrNull() ?: 0L
                tips(act as? Activity, "确定成为TA的守护吗？", "取消", "确定") { sure ->
                    if (sure) RetrofitHelper.service().guardAgree(QuickTipsRequest(CacheData.mUserId, peer)).compose(SchedulerUtils.ioToMain())
                        .subscribe({ answer(if (it.code == 0) invite else null, it.msg, it.code, type) }, { answer(null, it.message ?: "网络错误", -1, type) })
                }
            }
            10 -> appService()?.showRechargeDialog("聊天页")
            12, 40 -> appService()?.startMyWebPageActivity(page ?: return, text as? String ?: "", "风险提示")
            // No chat banner is served in this app.
            15 -> answer(null, "", 0, type)
            19 -> V2TIMManager.getMessageManager().markC2CMessageAsRead(text as? String, null)
            // Picture tips: confirming answers code 2 (22 leads to the gift panel, 21 to the album).
            21, 22 -> tips(page, text as? String ?: "", "取消", if (type == 22) "去送礼" else "继续") { answer(null, "", if (it) 2 else 1, type) }
            23 -> tips(page, text as? String ?: "", "", "我知道了") {}
            // The gift rules (the app's dialog keeps the "don't remind me" choice); the panel follows.
            28 -> MyDialogManager.forbidGift { answer(null, "", 0, type) }
            29 -> AppUtils.startActivity(page, VipMemberCenterActivity::class.java, false)
            32 -> ask(RetrofitHelper.service().guardRefuse(QuickTipsRequest(CacheData.mUserId, Constants.chatPageUserId.toLongOrNull() ?: 0L)), type)
            36 -> PictureSelector.create(page ?: return).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(ALBUM_REQUEST)
            43 -> io.launch {
                when (val res = AppConfigPinsRepository().requestServerTime(ServerTimeReq(CacheData.mUserId))) {
                    is Result.Success -> answer(ServerTimeRes(res.data.serverTime), "", 0, type)
                    is Result.Failure -> answer(null, res.errorMsg, res.errorCode, type)
                }
            }
            45 -> ask(RetrofitHelper.service().sendQuestion(data as ImQuestionRequest), type)
            else -> LogUtil.logLogic("IMRequestManager: request $type not handled")
        }
    }

    private fun appService(): IAppService? = TheRouter.get(IAppService::class.java)

    private fun <T> ask(call: Observable<HttpResult<T>>, type: Int) {
        call.compose(SchedulerUtils.ioToMain()).subscribe(
            { answer(it.data, it.msg, it.code, type) },
            { answer(null, it.message ?: "网络错误", -1, type) })
    }

    private fun tips(page: Activity?, content: String, cancel: String, confirm: String, onAnswer: (Boolean) -> Unit) {
        val activity = page as? FragmentActivity ?: return
        if (activity.isFinishing) return
        CommonTipsDialog.newInstance(CommonTipsDialogConfig(null, content, cancel, confirm, showLeft = cancel.isNotEmpty())) { onAnswer(it) }
            .show(activity.supportFragmentManager, "IMRequestTips")
    }

    private fun answer(data: Any?, msg: String, code: Int, type: Int) {
        ZyBaseAgent.HANDLER.post { respondBack?.onBack(data, msg, code, type) }
    }
}
