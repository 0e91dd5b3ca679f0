package com.daltavia.module_live.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_live.R
import com.daltavia.module_live.adapter.HomeLiveAdapter
import com.daltavia.module_live.bean.LiveRoomListReq
import com.daltavia.module_live.repository.LiveRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.router.service.IAppService
import com.therouter.TheRouter
import kotlinx.coroutines.launch

/**
 * A page of the live tab: the rooms the server lists for [listType] (the top room's card, then banner
 * rows) in the list [listId]; a card tap enters its room. [emptyText], if any, shows while there are none.
 */
open class HomeLiveListFragment(private val listType: Int, private val listId: Int, private val emptyText: Int = 0) : Fragment() {
    val adapter = HomeLiveAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(RecyclerView(inflater.context).apply {
                id = listId
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@HomeLiveListFragment.adapter
            })
            if (emptyText != 0) addView(TextView(inflater.context).apply {
                id = R.id.tvHomeLiveEmpty
                text = getString(emptyText)
                gravity = Gravity.CENTER
                visibility = View.GONE
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemChildClickListener { _, _, position ->
            val room = adapter.data[position]
            TheRouter.get(IAppService::class.java)?.startLiveActivity(requireActivity(), room.userId, 0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = LiveRepository().requestRoomList(LiveRoomListReq(AppAccountHelper.userId, 1, listType))
            if (result is HttpResult.Success) {
                adapter.setList(result.data.list)
                view.findViewById<View>(R.id.tvHomeLiveEmpty)?.visibility = if (result.data.list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}

/** The live tab's "hot" page: the hottest room's card, then banner rows. */
class HomeLiveRecommendFragment : HomeLiveListFragment(LiveRoomListReq.HOT, R.id.rvHomeLiveRecommend) {
    companion object {
        fun newInstance() = HomeLiveRecommendFragment()
    }
}

/** The live tab's "liked" page: the same for the rooms of the users the user likes. */
class HomeLiveLikeFragment : HomeLiveListFragment(LiveRoomListReq.LIKED, R.id.rvHomeLiveLike, R.string.live_like_empty) {
    companion object {
        fun newInstance() = HomeLiveLikeFragment()
    }
}
