package zyxd.fish.live

import a.ServiceProvider__TheRouter__569082919
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.module_chatroom.router.ChatRoomServiceProvider
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import zyxd.fish.live.app.global.GlobalAccountStateManager
import zyxd.fish.live.app.global.GlobalActivityLifecycleCallbacksImpl
import zyxd.fish.live.app.global.GlobalImMessageHelper
import zyxd.fish.live.data.HomePageData

/** The program's start: sets up what the app's parts expect of their Application. */
class App : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        KBaseAgent.init(this)
        ZyBaseAgent.init(this)
        MMKV.initialize(this)
        // TheRouter's own content provider would hand it the context that navigation without a page
        // uses; no provider starts here, so the app does.
        com.therouter.setContext(this)
        TheRouter.init(this)
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__569082919())
        TheRouter.routerInject.addInterceptor(ChatRoomServiceProvider())
        ChatRoomServiceProvider.addRoutes()
        registerActivityLifecycleCallbacks(GlobalActivityLifecycleCallbacksImpl())
        GlobalAppConfigManager.appConfig.accountStateManager = GlobalAccountStateManager()
        GlobalAppConfigManager.appConfig.imNewMsgListener = GlobalImMessageHelper()
        FloatScreenFullPlayHelper.player = { HomePageData.getFloatScreenHelper()?.showText(it.userName ?: "", it.content ?: "") }
    }
}
