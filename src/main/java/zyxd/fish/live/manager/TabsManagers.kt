package zyxd.fish.live.manager

import com.callenia.baselibrary.em.AppUiType

/** The UI variant of this build. */
object InitConfig {
    @JvmField
    var UI_TYPE: AppUiType = AppUiType.UI5
}

/** Reports that the app is in use, once a minute of the conversation list's timer. */
class HeartAppHelper {
    var reports = 0
        private set

    fun uploadStartApp(timerStep: Int) {
        if (timerStep > 0 && timerStep % 60 == 0) reports++
    }
}
