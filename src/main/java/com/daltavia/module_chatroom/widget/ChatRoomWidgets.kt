package com.daltavia.module_chatroom.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_common.utils.ImageLoaderUtils

/** A user's round avatar with his frame; the frame URL is kept as the view's description. */
class ChatRoomAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var avatarUrl: String = ""
        private set

    fun setAvatar(url: String?, sex: Int, frameUrl: String?) {
        avatarUrl = url.orEmpty()
        contentDescription = frameUrl
        ImageLoaderUtils.loadAvatarCircle(this, url, sex)
    }
}

/** A text with a rounded background whose colour is set through [delegate]. */
class ChatRoomRoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    val delegate = Delegate()

    inner class Delegate {
        fun setBackgroundColor(color: Int) {
            background = GradientDrawable().apply {
                setColor(color)
                cornerRadius = 24f
            }
        }
    }
}

/** A title bar: back button and title (the layout's android:text). */
class ChatRoomTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val back = TextView(context).apply { text = "返回" }
    private val title = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(back)
        addView(title)
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { title.text = it }
    }

    fun setOnBackClickListener(listener: (View) -> Unit) = back.setOnClickListener(listener)
}

/** The lyrics of the room's song, one line a row. */
class ChatRoomLrcRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
