package zyxd.fish.live.ui.view

import android.content.Context
import android.widget.LinearLayout

/** A page part built in code that reports the user's actions to its page by event number. */
abstract class BaseView(context: Context) : LinearLayout(context) {
    interface Callback {
        fun onCallback(event: Int)
    }

    protected var mCallback: Callback? = null

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }
}
