package zyxd.fish.live.data

import zyxd.fish.live.manager.DailySignHelper
import zyxd.fish.live.manager.FloatMessageHelper
import zyxd.fish.live.ui.activity.HomePage
import java.lang.ref.WeakReference

/** The main page while it is open, for the app-wide message handlers. */
object HomePageData {
    private var page: WeakReference<HomePage>? = null

    fun setPage(homePage: HomePage?) {
        page = homePage?.let { WeakReference(it) }
    }

    @JvmStatic
    fun getPage(): HomePage? = page?.get()

    /** The main page's gift wall and daily sign-in dialog; this build shows neither. */
    @JvmStatic
    var tvWallHelper: TvWallHelper? = null

    @JvmStatic
    var dailySign: DailySignHelper? = null

    /** Barrage notices play on the main page's floating message. */
    @JvmStatic
    fun getFloatScreenHelper(): FloatMessageHelper? = getPage()?.floatMessageHelper
}
