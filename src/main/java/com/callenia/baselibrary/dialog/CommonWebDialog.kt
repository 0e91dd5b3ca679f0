/*
 * Shows a web page in a dialog: newInstance puts the URL and a source tag in the arguments, which
 * onCreateView reads to load a WebView.
 */
package com.callenia.baselibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/** A web page shown in a full-size dialog. */
class CommonWebDialog : DialogFragment() {
    /**
     * Throws unless the dialog was created through newInstance, which sets the arguments; a null
     * url loads as an empty string.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply { loadUrl(requireArguments().getString("url").orEmpty()) }

    companion object {
        fun newInstance(url: String, source: String) = CommonWebDialog().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("source", source)
            }
        }
    }
}
