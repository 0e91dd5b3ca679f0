/*
 * Shows a small dialog built in code, with a prompt, a password field and a button, and sends the
 * user's id, the room id and the trimmed password to the server through ChatRoomPinsRepository
 * when the button is tapped. On Success the dialog closes and then runs onPass. On Failure it only
 * toasts the server's message and stays open for another try. roomId and onPass are set only by
 * newInstance, so the dialog is meant to be created through it.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyRoomPswReq
import kotlinx.coroutines.launch

/** Asks for a locked room's password; the room opens ([onPass]) only when the server accepts it. */
class ChatRoomVerifyRoomPasswordDialog : DialogFragment() {
    private var roomId = 0L
    private var onPass: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val input = EditText(context).apply { hint = "请输入房间密码" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(40, 40, 40, 40)
            addView(TextView(context).apply { text = "该房间已上锁" })
            addView(input)
            addView(Button(context).apply {
                text = "进入房间"
                setOnClickListener { verify(input.text.toString().trim()) }
            })
        }
    }

    /**
     * Empty input is stopped here with a toast, so no request is sent. The request runs in the
     * fragment's lifecycleScope and is cancelled if the fragment is destroyed first.
     */
    private fun verify(password: String) {
        if (password.isEmpty()) {
            ToastUtil.showToast("请输入房间密码")
            return
        }
        lifecycleScope.launch {
            when (val result = ChatRoomPinsRepository().verifyRoomPassword(ChatRoomVerifyRoomPswReq(AppAccountHelper.userId, roomId, password))) {
                is HttpResult.Success -> {
                    // The dialog is dismissed before onPass runs. dismissAllowingStateLoss avoids
                    // the exception a plain dismiss throws once the state has been saved.
                    dismissAllowingStateLoss()
                    onPass?.invoke()
                }
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }

    companion object {
        fun newInstance(roomId: Long, onPass: () -> Unit) = ChatRoomVerifyRoomPasswordDialog().apply {
            this.roomId = roomId
            this.onPass = onPass
        }
    }
}
