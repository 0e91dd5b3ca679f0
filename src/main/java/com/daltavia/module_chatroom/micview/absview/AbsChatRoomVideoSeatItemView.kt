package com.daltavia.module_chatroom.micview.absview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

/**
 * One seat of the room. A subclass gives its content view ([getContentView]) and fills it
 * ([initView]); the seat's number is [mSeatNum], set before the view is built.
 */
abstract class AbsChatRoomVideoSeatItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    protected var mSeatNum: Int = 0

    /** Builds the seat for its number: call once, right after the view is made. */
    fun setup(seatNum: Int): AbsChatRoomVideoSeatItemView {
        mSeatNum = seatNum
        val content = getContentView() as? View ?: return this
        addView(content)
        initView(context, content)
        return this
    }

    fun getSeatNum(): Int = mSeatNum

    abstract fun getContentView(): Any?
    abstract fun initView(context: Context, contentView: View)
    abstract fun onEmptySeat()
    abstract fun setMicSeatData(micSeatInfo: ChatRoomMicInfoBean)
    abstract fun setOnSeatItemClickListener(clickAction: (View?) -> Unit)
    abstract fun updateUserInfo(userInfo: ChatRoomMicUserInfoBean)
    abstract fun handlerEmptySeatStatus(show: Boolean)
    abstract fun getAvatarCenterXYOnScreen(): Pair<Float, Float>?
    abstract fun getAvatarWidthHeight(): Pair<Int, Int>?
    abstract fun updateSeatRipple(show: Boolean)
    abstract fun updateSeatCounterStatus(show: Boolean)
    abstract fun updateSeatCounterValue(counter: Long)
    abstract fun updateSeatMuteMicStatus(isMuteMic: Boolean)
    abstract fun getSeatMuteStatus(): Boolean
    abstract fun getSeatLockStatus(): Boolean

    /** Puts what the seat holds now: the user on it, or the empty seat. */
    open fun setSeatViewData(userInfo: ChatRoomMicUserInfoBean?) {
        if (userInfo == null || userInfo.userId <= 0L) {
            handlerEmptySeatStatus(true)
            onEmptySeat()
        } else {
            handlerEmptySeatStatus(false)
            updateUserInfo(userInfo)
        }
    }
}
