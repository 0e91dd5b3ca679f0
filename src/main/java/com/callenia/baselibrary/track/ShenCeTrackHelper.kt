package com.callenia.baselibrary.track

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Events reported to the analytics SDK. */
object ShenCeTrackHelper {
    /** The user signed out; [source] names the page that asked. */
    fun AP_exit(source: String?) {
        SensorsDataAPI.sharedInstance().track("AP_exit", JSONObject().put("source", source ?: ""))
    }
}
