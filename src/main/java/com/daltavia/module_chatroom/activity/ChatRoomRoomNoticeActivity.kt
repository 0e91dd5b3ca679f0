/*
 * Builds the notice page in code rather than from a layout: a dark vertical column with a white
 * title and, below it, the notice text passed in the intent.
 */
package com.daltavia.module_chatroom.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.daltavia.pins_common.base.BaseActivity

/** The room notice page (route `/chatroom/ChatRoomRoomNoticeActivity`): the notice it is given for its room. */
class ChatRoomRoomNoticeActivity : BaseActivity() {

    override fun onCreateContentView(): Any = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.parseColor("#FF1B1B3A"))
        addView(TextView(context).apply {
            text = "房间公告"
            textSize = 18f
            setTextColor(Color.WHITE)
            // Padding is given in raw pixels, not dp.
            setPadding(24, 24, 24, 24)
        })
        addView(TextView(context).apply {
            // A missing intent_page_data extra shows an empty body rather than failing.
            text = intent.getStringExtra("intent_page_data").orEmpty()
            setTextColor(Color.WHITE)
            setPadding(24, 0, 24, 24)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {}
}
