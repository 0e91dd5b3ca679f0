package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.tencent.imsdk.conversation.IMConversation

/** A page of the messages tab: the conversation list in a child fragment. [cid] is kept in its arguments. */
open class ConversationPageFragment : Fragment() {
    /** Whether the list of this page shows [row]; 消息 shows every row, the system rows included. */
    open fun lists(row: IMConversation) = true

    /** Whether [lists] leaves some rows out. */
    open val filtering = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            childFragmentManager.beginTransaction().add(view.id, ConversationFragment(), TAG).commit()
        }
    }

    companion object {
        private const val TAG = "conversation"

        internal fun <T : ConversationPageFragment> withCid(fragment: T, cid: Int): T =
            fragment.apply { arguments = Bundle().apply { putInt("cid", cid) } }
    }
}

/** 消息: the conversation list. */
class ChatFragment : ConversationPageFragment() {
    companion object {
        fun getInstance(cid: Int) = withCid(ChatFragment(), cid)
    }
}

/** 亲密: the conversations whose peer has intimacy with the user. */
class CloseFragment : ConversationPageFragment() {
    override fun lists(row: IMConversation) = row.intimacyNum > 0

    override val filtering = true

    companion object {
        fun getInstance(cid: Int) = withCid(CloseFragment(), cid)
    }
}

/** 喜欢: the conversations with users the user likes. */
class LikeFragment : ConversationPageFragment() {
    override fun lists(row: IMConversation) = row.isLiked

    override val filtering = true

    companion object {
        fun getInstance(cid: Int) = withCid(LikeFragment(), cid)
    }
}
