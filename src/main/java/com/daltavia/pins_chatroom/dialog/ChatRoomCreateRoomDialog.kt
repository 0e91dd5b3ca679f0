/*
 * Shows a name field and a create button. A non-blank trimmed name is sent as a personal-room
 * creation request in the dialog's lifecycle scope. On success the dialog closes and the new room
 * opens with the caller's source. On failure the server's message is toasted.
 */
package com.daltavia.pins_chatroom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import kotlinx.coroutines.launch

/** Names and creates the user's own room, then enters it. */
class ChatRoomCreateRoomDialog : DialogFragment() {
    /**
     * Set only by newInstance and passed unchanged to the room launch.
     */
    private var source = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val name = EditText(context).apply { hint = "请输入房间名称" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // The padding values are pixels, not dp.
            setPadding(40, 40, 40, 40)
            addView(name)
            addView(Button(context).apply {
                text = "创建房间"
                setOnClickListener { create(name.text.toString().trim()) }
            })
        }
    }

    private fun create(roomName: String) {
        // A blank or whitespace-only name never reaches the server.
        if (roomName.isEmpty()) {
            ToastUtil.showToast("请输入房间名称")
            return
        }
        // The room type is always personal here, whatever the user's family state.
        val req = ChatRoomCreateRoomReq(AppAccountHelper.userId, roomName, ChatRoomType.CHAT_ROOM_PERSONAL.type)
        // Tied to the dialog's lifecycle, so the request is cancelled if the dialog is destroyed
        // first.
        lifecycleScope.launch {
            when (val result = ChatRoomPinsRepository().createChatRoom(req)) {
                is HttpResult.Success -> {
                    // The activity is taken before dismissing, so the launch still has a host to
                    // start from.
                    val activity = requireActivity()
                    dismissAllowingStateLoss()
                    ChatRoomPinsRouter.launchChatRoomActivity(activity, result.data.roomId, result.data.roomType, source)
                }
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }

    companion object {
        /**
         * The only way to set source. A dialog made with the bare constructor launches rooms with
         * "".
         */
        fun newInstance(source: String) = ChatRoomCreateRoomDialog().apply { this.source = source }
    }
}
