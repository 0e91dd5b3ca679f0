package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** A page of the messages tab: the conversation list in a child fragment. [cid] is kept in its arguments. */
open class ConversationPageFragment : Fragment() {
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

/** 亲密: the conversation list (the same list as 消息). */
class CloseFragment : ConversationPageFragment() {
    companion object {
        fun getInstance(cid: Int) = withCid(CloseFragment(), cid)
    }
}

/** 喜欢: the conversation list (the same list as 消息). */
class LikeFragment : ConversationPageFragment() {
    companion object {
        fun getInstance(cid: Int) = withCid(LikeFragment(), cid)
    }
}
