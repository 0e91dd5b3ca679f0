package com.daltavia.pins_common.manager

import com.daltavia.pins_common.interf.IAccountState
import com.daltavia.pins_common.interf.IChatMessageListener

/** What the app module hands the other modules at its start. */
object GlobalAppConfigManager {
    var appConfig = AppConfig()

    class AppConfig {
        var accountStateManager: IAccountState? = null
        var imNewMsgListener: IChatMessageListener? = null
    }
}
