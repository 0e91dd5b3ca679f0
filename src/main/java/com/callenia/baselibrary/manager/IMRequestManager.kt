package com.callenia.baselibrary.manager

import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.callback.IMRequestBack
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_appconfig.repository.AppConfigPinsRepository
import com.daltavia.pins_appconfig.repository.request.ServerTimeReq
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's side of the chat module's requests: request(data, text, type) does what the type asks
 * and answers through the one callback set with setRespondBack, on the main thread. Types without a
 * page or service in this app are logged and not answered.
 */
object IMRequestManager {
    private var respondBack: IMRequestBack? = null
    private val io = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun setRespondBack(back: IMRequestBack?) {
        respondBack = back
    }

    @JvmStatic
    fun request(data: Any?, text: Any?, type: Int) {
        when (type) {
            // The chat with this user is read: clears its unread count.
            19 -> V2TIMManager.getMessageManager().markC2CMessageAsRead(text as? String, null)
            43 -> io.launch {
                when (val res = AppConfigPinsRepository().requestServerTime(ServerTimeReq(CacheData.mUserId))) {
                    is HttpResult.Success -> answer(ServerTimeRes(res.data.serverTime), "", 0, type)
                    is HttpResult.Failure -> answer(null, res.errorMsg, res.errorCode, type)
                }
            }
            else -> LogUtil.logLogic("IMRequestManager: request $type not handled")
        }
    }

    private fun answer(data: Any?, msg: String, code: Int, type: Int) {
        ZyBaseAgent.HANDLER.post { respondBack?.onBack(data, msg, code, type) }
    }
}
