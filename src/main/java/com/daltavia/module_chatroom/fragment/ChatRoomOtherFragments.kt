/*
 * Three fragments of the room page that build their views in code, with no layout file. Each
 * `newInstance` packs its arguments into a Bundle. The ranking and user-list fragments read those
 * same keys back in `onCreateView`, so the key strings on both sides must match. Those two
 * fragments then observe their own view model, tie an adapter to it, start the first page request,
 * and return a plain RecyclerView. The closed-room fragment only shows a notice and a button that
 * finishes the host activity.
 */
package com.daltavia.module_chatroom.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_chatroom.adapter.ChatRoomRankAdapter
import com.daltavia.module_chatroom.adapter.ChatRoomUserInforListAdapter
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.event.ChatRoomShowUserCardEvent
import com.daltavia.module_chatroom.viewmodel.ChatRoomRankViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomUserInforListViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomUserOperateViewModel
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean

/** The room has ended: says so and lets the user leave. */
class ChatRoomOverFragment : Fragment() {
    /**
     * Builds a vertical, centered column holding a white notice and a leave button. The button
     * finishes the host activity; if the fragment is no longer attached, `activity` is null and
     * the tap does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                text = "房间已关闭"
                setTextColor(Color.WHITE)
            })
            addView(Button(context).apply {
                text = "离开"
                setOnClickListener { activity?.finish() }
            })
        }
    }

    companion object {
        /**
         * Stores the room id and type under `intent_room_id` and `intent_room_type`.
         */
        fun newInstance(roomId: Long, roomType: Int, details: ChatRoomEnterDetailsBean) = ChatRoomOverFragment().apply {
            arguments = Bundle().apply {
                putLong("intent_room_id", roomId)
                putInt("intent_room_type", roomType)
            }
        }
    }
}

/** A room's ranking of one kind ([type] 5 contributions, 6 charm). */
class ChatRoomListDateFragment : Fragment() {
    /**
     * `viewModels()` scopes the view model to this fragment, so each ranking tab gets its own
     * state and its own request.
     */
    private val viewModel: ChatRoomRankViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The same `rank_type` argument goes to both the adapter and the view model, so rows are
        // drawn for the kind that was requested.
        val adapter = ChatRoomRankAdapter(args.getInt("rank_type"))
        // Each result replaces the adapter's whole list, because the view model only ever fills
        // this LiveData from a refresh.
        viewModel.mLiveData4Refresh.observe(this) { adapter.setList(it) }
        // The date type is fixed at 1 and `fullServer` is false, so the request goes to
        // `requestRoomRank` for this room, not to the full-server ranking.
        viewModel.initRankArgs(args.getLong("intent_room_id"), args.getInt("rank_type"), 1, false)
        // Only a refresh loads anything, since `requestPageData(false)` returns at once.
        viewModel.requestPageData(true)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    companion object {
        /**
         * Puts `rank_type` into the Bundle; it must be 5 or 6 for a room ranking.
         */
        fun newInstance(source: String, roomId: Long, type: Int) = ChatRoomListDateFragment().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
                putLong("intent_room_id", roomId)
                putInt("rank_type", type)
            }
        }
    }
}

/**
 * A list of the room's users ([listType] 1 visits, 2 muted, 3 managers, 4 online). A row opens the
 * user's card; the owner can take a manager's role or a mute away from its button.
 */
class ChatRoomUserInfoListFragment : Fragment() {
    /**
     * Loads the list pages.
     */
    private val viewModel: ChatRoomUserInforListViewModel by viewModels()
    /**
     * Sends the owner's removals of a manager role or a mute.
     */
    private val operateViewModel: ChatRoomUserOperateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val listType = args.getInt("list_type")
        val roomId = args.getLong("intent_room_id")
        // The owner flag is passed to the adapter, which decides from it whether rows show the
        // operate button.
        val adapter = ChatRoomUserInforListAdapter(listType, args.getBoolean("room_user_owner"))
        // The empty check sees every row that arrives, but the adapter only keeps rows that are
        // `ChatRoomUserInfoBean`; any row of another type is dropped from the list.
        viewModel.mLiveData4Refresh.observe(this) { rows ->
            viewModel.checkDataEmpty(rows)
            adapter.setList(rows.filterIsInstance<ChatRoomUserInfoBean>())
        }
        // A row tap posts an event with the user's id and a source label; whoever subscribes to
        // that event shows the card.
        adapter.setOnItemClickListener { _, _, position ->
            EventBusUtils.postEvent(ChatRoomShowUserCardEvent(adapter.getItem(position).userId, "用户列表"))
        }
        // Type 2 means remove. On the managers list (3) this takes the manager role away, and on
        // the muted list (2) it lifts the mute; other lists send nothing. The row is removed at
        // once without waiting for the server, so if the request fails a toast shows but the row
        // stays gone.
        adapter.setOnItemOperateUserClickListener { user, _ ->
            if (listType == 3) operateViewModel.operateAdminRequest(0, user.userId, 2, roomId)
            if (listType == 2) operateViewModel.operateMuteRequest(0, user.userId, 2, roomId)
            adapter.remove(user)
        }
        // Sets the room and list type before the first request, which depends on them.
        viewModel.initArgs(roomId, listType)
        viewModel.requestPageData(true)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    companion object {
        /**
         * `roomId` defaults to 0 and `isRoomOwner` to false, so callers that pass only a source
         * and list type get a list without owner actions.
         */
        fun newInstance(source: String, listType: Int, roomId: Long = 0L, isRoomOwner: Boolean = false) = ChatRoomUserInfoListFragment().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
                putInt("list_type", listType)
                putLong("intent_room_id", roomId)
                putBoolean("room_user_owner", isRoomOwner)
            }
        }
    }
}
