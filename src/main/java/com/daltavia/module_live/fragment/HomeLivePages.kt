package com.daltavia.module_live.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/** The live tab's "hot" page: the recommended room's card, then banner rows, from the server; a card tap enters its room. */
class HomeLiveRecommendFragment : Fragment() {
    val adapter = HomeLiveAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.rvHomeLiveRecommend
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@HomeLiveRecommendFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemChildClickListener { _, _, position ->
            val room = adapter.data[position]
            TheRouter.get(IAppService::class.java)?.startLiveActivity(requireActivity(), room.userId, 0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = LiveRepository().requestRoomList(LiveRoomListReq(AppAccountHelper.userId, 1))
            if (result is HttpResult.Success) adapter.setList(result.data.list)
        }
    }

    companion object {
        fun newInstance() = HomeLiveRecommendFragment()
    }
}

/** The live tab's "liked" page: rooms of the users the user likes (none yet in this build's server). */
class HomeLiveLikeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = getString(R.string.live_like_empty)
            gravity = Gravity.CENTER
        }

    companion object {
        fun newInstance() = HomeLiveLikeFragment()
    }
}
