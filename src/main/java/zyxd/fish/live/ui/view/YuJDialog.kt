package zyxd.fish.live.ui.view

import android.content.Context
import com.callenia.baselibrary.dialog.CustomDialog

/** A dialog showing one layout, whose views get click handlers with setOnClick. */
class YuJDialog : CustomDialog {
    constructor(context: Context, layoutId: Int) : super(context, layoutId)
    constructor(context: Context, layoutId: Int, themeResId: Int) : super(context, layoutId, themeResId)
}
