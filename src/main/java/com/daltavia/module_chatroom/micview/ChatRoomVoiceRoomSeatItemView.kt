/*
 * Draws one voice-room mic seat and keeps its lock, mute, ripple and gift-counter state in sync
 * with seat and user data. The base class obtains the layout through getContentView, which
 * inflates and stores the binding, and then calls initView. Every other method reads that binding,
 * so none may run earlier. Seat-level data from setMicSeatData and the user's own mute flag
 * together decide the microphone icon. The ripple animation is guarded by a flag that only the
 * SVGA finish callback clears. handlerEmptySeatStatus switches between the empty-seat and
 * occupied-seat containers.
 */
package com.daltavia.module_chatroom.micview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.daltavia.frame.utils.ktx.click
import com.daltavia.frame.utils.ktx.getCenterXYOnScreen
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomVoiceRoomSeatItemViewBinding
import com.daltavia.module_chatroom.micview.absview.AbsChatRoomVideoSeatItemView
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.utils.ChatRoomUtils

class ChatRoomVoiceRoomSeatItemView constructor(
    context: Context,
    attrs: AttributeSet?,
) : AbsChatRoomVideoSeatItemView(context, attrs) {
    private var isShowRippleAnim = false
    private var isForbidVoice = false
    private var isMuteVoice = false
    private var isLockSeat = false
    private val TAG = "ChatRoomVoiceRoomSeatItemView_"

    // 是否显示用户礼物积分
    private var showCounter = true

    private lateinit var mViewBinding: ChatroomVoiceRoomSeatItemViewBinding
    /**
     * The lateinit binding is assigned here, and any update before this call throws because the
     * binding is uninitialised.
     */
    override fun getContentView(): Any? {
        mViewBinding = ChatroomVoiceRoomSeatItemViewBinding.inflate(LayoutInflater.from(context))
        return mViewBinding.root
    }

    override fun initView(context: Context, contentView: View) {
        // The label reads mSeatNum once at init, so a later seat number change does not refresh
        // it.
        initSeatNum()
        setSeatViewData(null)

        initSvgaAnim()
    }

    override fun onEmptySeat() {

    }

    /**
     * A forbidden seat also refreshes the mic icon, combined with the user's mute state, and the
     * lock status swaps the seat icon.
     */
    override fun setMicSeatData(micSeatInfo: ChatRoomMicInfoBean) {
        val micStatus = micSeatInfo.micStatus //麦位音频状态,1:禁播
        isForbidVoice = micStatus == 1
        updateMuteMicVisible()

        val posStatus = micSeatInfo.posStatus //1：锁定
        updateLockSeatStatus(posStatus == 1)
    }

    /**
     * 设置锁麦状态
     * */
    private fun updateLockSeatStatus(isLock: Boolean) {
        isLockSeat = isLock
        // An unlocked seat shows the empty-seat icon rather than clearing the image.
        mViewBinding.ivSeatIcon.setImageResource(if (isLock) R.mipmap.chatroom_seat_status_lock_ic else R.mipmap.chatroom_seat_status_empty_ic)
    }

    /**
     * 设置麦位号码
     * */
    private fun initSeatNum() {
        mViewBinding.tvEmptySeatNum.text = "${mSeatNum}麦"
    }

    override fun setOnSeatItemClickListener(clickAction: (View?) -> Unit) {
        // All four views share the same action, each registered with the same 1000 ms argument to
        // the click extension.
        mViewBinding.ivSeatIcon.click(1000L, clickAction)
        mViewBinding.tvEmptySeatNum.click(1000L, clickAction)
        mViewBinding.ivUserAvatar.click(1000L, clickAction)
        mViewBinding.llSeatUserInfo.click(1000L, clickAction)
    }


    /**
     * 设置用户信息
     * */
    override fun updateUserInfo(userInfo: ChatRoomMicUserInfoBean) {
        mViewBinding.tvUserName.text = userInfo.userName
        //获取头像挂件
        val headFileUrl = if (userInfo.headBox.isNullOrBlank()) {
            ""
        } else {
            ChatResourceLoader.getIconCoverCircle(userInfo.headBox, userInfo.sex)
        }
        mViewBinding.ivUserAvatar.setAvatar(userInfo.userHeadImg, userInfo.sex, headFileUrl)

        updateSeatCounterValue(userInfo.counter)

        // Role 10 shows the manager badge and 20 the owner badge; any other role clears and hides
        // the badge so a previous occupant's badge does not linger.
        when (userInfo.roomRole) {
            10 -> {
                mViewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
                mViewBinding.ivUserIdentity.visibility = View.VISIBLE
            }
            20 -> {
                mViewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
                mViewBinding.ivUserIdentity.visibility = View.VISIBLE
            }
            else -> {
                mViewBinding.ivUserIdentity.setImageResource(0)
                mViewBinding.ivUserIdentity.visibility = View.GONE
            }
        }
    }

    /**
     * 处理空麦位状态
     */
    override fun handlerEmptySeatStatus(show: Boolean) {
        // The two containers always take opposite visibilities.
        mViewBinding.llEmptySeat.visibility = if (show) View.VISIBLE else View.GONE
        mViewBinding.cosUserSeat.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun getAvatarCenterXYOnScreen(): Pair<Float, Float>? {
        return mViewBinding.ivUserAvatar.getCenterXYOnScreen()
    }

    override fun getAvatarWidthHeight(): Pair<Int, Int>? {
        // Returns 0 by 0 if the avatar has not been laid out yet.
        return mViewBinding.ivUserAvatar.run { Pair(width, height) }
    }

    /**
     * 麦浪
     */
    private fun initSvgaAnim() {
        mViewBinding.svgaWave.callback = object : SVGACallback {
            override fun onFinished() {
                // This is the only place the flag is cleared, which lets a later
                // updateSeatRipple(true) start the animation again.
                isShowRippleAnim = false
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }

    override fun updateSeatRipple(show: Boolean) {
        if (show) {
            // Repeated show calls while the animation is running do not restart it; two
            // consecutive true calls start it only once.
            if (!isShowRippleAnim) {
                isShowRippleAnim = true
                mViewBinding.svgaWave.startAnimation()
            }
        } else
            mViewBinding.svgaWave.stopAnimation()
        mViewBinding.svgaWave.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置麦位积分状态
     * */
    override fun updateSeatCounterStatus(show: Boolean) {
        // Stored so the counter's visibility can be reapplied from this flag.
        this.showCounter = show
        updateSeatCounterVisible()
    }

    /**
     * 设置用户礼物积分值
     * */
    override fun updateSeatCounterValue(counter: Long) {
        // The value is formatted even when the counter is hidden, so it is current once shown.
        mViewBinding.tvGiftValue.text = ChatRoomUtils.formatNumber(counter)
    }

    override fun updateSeatMuteMicStatus(isMuteMic: Boolean) {
        LogUtil.d(TAG, "当前的麦克风状态啊 麦位状态,isMuteMic：$isMuteMic")
        isMuteVoice = isMuteMic
        updateMuteMicVisible()
    }

    override fun getSeatMuteStatus(): Boolean {
        // Reports the seat-level forbid flag, not the user's own mute.
        return isForbidVoice
    }

    override fun getSeatLockStatus(): Boolean {
        return isLockSeat
    }

    private fun updateSeatCounterVisible() {
        mViewBinding.llGiftValue.visibility = if (showCounter) View.VISIBLE else View.GONE
    }

    private fun updateMuteMicVisible() {
        // Visible if either flag is set; for example, an unmuted user on a forbidden seat still
        // shows the icon, and only when both are false is it gone.
        mViewBinding.ivUserMicrophoneStatus.visibility =
            if (!isMuteVoice && !isForbidVoice) View.GONE else View.VISIBLE
    }
}
