package zyxd.fish.live.web

import android.webkit.WebView

/** A task page shown in a dialog. */
class HtmlTaskDialogWeb {
    /** The page's script bridge, holding the WebView it answers into. */
    class JsFace(var webView: WebView?)
}
