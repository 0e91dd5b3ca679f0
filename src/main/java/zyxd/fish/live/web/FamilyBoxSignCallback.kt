/*
 * Handles a callback result: only on code 0 it runs a page JavaScript function in the dialog's
 * WebView and posts an EventBus event.
 */
package zyxd.fish.live.web

import android.webkit.WebView

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.event.FamilySettingDisturbEvent

/**
 * 家族盒子签到回调
 */
class FamilyBoxSignCallback(private val jsFace: HtmlTaskDialogWeb.JsFace) : CallBackAny {
    override fun onBack(code: Int, msg: String?, t: Any?) {
        when (code) {
            // Every other code is ignored, and msg and t are never read.
            0 -> {
                // When the WebView is null the JavaScript call is skipped, but the event below is
                // still posted.
                jsFace.webView?.apply {
                    loadUrl("javascript:familyBoxSignSuccess()")
                }
                EventBus.getDefault().post(FamilySettingDisturbEvent(1))
            }
        }
    }
}
