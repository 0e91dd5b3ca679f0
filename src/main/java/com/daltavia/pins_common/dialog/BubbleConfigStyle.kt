package com.daltavia.pins_common.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View

/** What a bubble shows ([contentView]), next to which view ([clickedView]), on which side, in which colours. */
class BubbleConfigStyle {
    var bubbleBackgroundColor: Int = Color.DKGRAY
    var bubbleBorderColor: Int = Color.DKGRAY
    var borderPadding: Int = 0
    var borderMargin: Int = 0
    var offsetX: Int = 0
    var showPosition: Int = Gravity.BOTTOM
    var contentView: View? = null
    var clickedView: View? = null
}
