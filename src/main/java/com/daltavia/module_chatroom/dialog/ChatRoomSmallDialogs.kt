/*
 * Builds small dialogs entirely in code. Each subclass fills one vertical white LinearLayout
 * through build, using the base class's line and button helpers. Callers create the dialogs
 * through companion newInstance methods, which store their inputs in the fragment arguments that
 * build later reads with requireArguments. Buttons dismiss with state loss allowed, and the
 * counter dialog runs its confirm callback only after it has dismissed itself.
 */
package com.daltavia.module_chatroom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A small white sheet of lines and buttons, built in code. */
abstract class ChatRoomSimpleDialog : DialogFragment() {
    /**
     * Called once from onCreateView with the root layout. Rows appear top to bottom in the order
     * the subclass adds them.
     */
    abstract fun build(content: LinearLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // setPadding takes raw pixels, so this 40 is not scaled by screen density.
            setPadding(40, 40, 40, 40)
            // Runs after orientation, background and padding are set. Inside apply, this is the
            // new root layout.
            build(this)
        }

    /**
     * Appends one TextView at the bottom of the receiver layout.
     */
    protected fun LinearLayout.line(text: String) = addView(TextView(context).apply { this.text = text })

    protected fun LinearLayout.button(text: String, onClick: () -> Unit) =
        addView(Button(context).apply {
            this.text = text
            // Runs the lambda the subclass passed to button.
            setOnClickListener { onClick() }
        })
}

/** The room's details for its owner or managers. */
class ChatRoomDetailsDialog : ChatRoomSimpleDialog() {
    override fun build(content: LinearLayout) = content.run {
        line("房间管理")
        // requireArguments throws for an instance that was made without newInstance or another
        // setter of arguments.
        line("房间ID：" + requireArguments().getLong("intent_room_id"))
    }

    companion object {
        /**
         * The stored keys are the ones build reads back. Here only intent_room_id is read.
         */
        fun newInstance(isOwner: Boolean, isManager: Boolean, roomId: Long, source: String) = ChatRoomDetailsDialog().apply {
            arguments = Bundle().apply {
                putBoolean("room_user_owner", isOwner)
                putBoolean("room_user_manage", isManager)
                putLong("intent_room_id", roomId)
                putString("intent_open_source", source)
            }
        }
    }
}

/** Sharing the room. */
class ChatRoomShareDialog : ChatRoomSimpleDialog() {
    override fun build(content: LinearLayout) = content.run {
        line("分享到")
        // The only action is to close the dialog.
        button("复制链接") { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(source: String, shareType: String) = ChatRoomShareDialog().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
                putString("share_type", shareType)
            }
        }
    }
}

/** Asks before the seat counters are turned on or off; [onConfirm] does it. */
class ChatRoomOperateCounterDialog : ChatRoomSimpleDialog() {
    /**
     * This callback is held in memory only, not in arguments. A copy that the system restores from
     * saved state has it null, so confirm then only dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun build(content: LinearLayout) = content.run {
        val open = requireArguments().getBoolean("switch_status")
        // A true switch_status means the counters are on, so the prompt asks whether to turn them
        // off. A false value asks whether to turn them on.
        line(if (open) "关闭计数器后将清空麦上心动值，是否关闭？" else "是否开启计数器？")
        button("确定") {
            // Dismisses first, then runs the callback, so the callback runs after the dismissal
            // has been requested.
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
        button("取消") { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(source: String, switchStatus: Boolean, roomId: Long, onConfirm: () -> Unit) = ChatRoomOperateCounterDialog().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
                putBoolean("switch_status", switchStatus)
                putLong("intent_room_id", roomId)
            }
            // Set on the new instance directly, beside the arguments bundle.
            this.onConfirm = onConfirm
        }
    }
}

/** The room's music switch panel. */
class ChatRoomMusicSwitchDialog : ChatRoomSimpleDialog() {
    /**
     * Has a single text row and no buttons.
     */
    override fun build(content: LinearLayout) = content.run { line("房间音乐") }

    companion object {
        /**
         * Takes no arguments, so build must not call requireArguments here.
         */
        fun newInstance() = ChatRoomMusicSwitchDialog()
    }
}
