/*
 * Reacts to account state changes. On login it loads the app config for the current user id, then
 * logs into IM with that id as text and the account's signature. On logout it wipes the cached
 * credentials, resets the account and chat room state, and logs out of IM.
 */
package zyxd.fish.live.app.global

import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.viewmodel.GlobalAppConfigViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_common.interf.IAccountState
import zyxd.fish.imnewlib.init.IMNAgent

class GlobalAccountStateManager : IAccountState {

    private val TAG = GlobalAccountStateManager::class.java.simpleName

    /**
     * Both view models are created on first use, so a view model that is never used is never
     * built.
     */
    private val appConfigViewModel by lazy { GlobalAppConfigViewModel() }
    private val globalRoomViewModel by lazy { GlobalChatRoomViewModel() }

    override fun onUserLogin(type: String) {
        // Reads AppAccountHelper directly, so the account must already be filled in when
        // onUserLogin is called.
        appConfigViewModel.initAppConfig(AppAccountHelper.userId)
        IMNAgent.login(AppAccountHelper.userId.toString(), AppAccountHelper.accountInfoBean.signature)
    }

    /**
     * Clears the account first (with its cached id and token, so a restart restores none), then
     * the chat room info.
     */
    override fun onUserLogout() {
        CacheData.mUserId = 0L
        CacheData.mToken = ""
        AppAccountHelper.resetAccount()
        globalRoomViewModel.resetRoomInfo()
        IMNAgent.loginOut()
    }
}
