package zyxd.fish.live.utils

import com.daltavia.pins_common.manager.GlobalAppConfigManager
import zyxd.fish.live.ui.activity.HomePagePresenter

/** Runs the main page's start-up again: the signed-in user's state and config are reloaded. */
class HomeInitHelper(private val presenter: HomePagePresenter) {
    fun init() {
        GlobalAppConfigManager.appConfig.accountStateManager?.onUserLogin("首页初始化")
    }
}
