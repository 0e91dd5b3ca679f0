package com.daltavia.module_chatroom.activity

import android.os.Bundle
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.fragment.ChatRoomFullRankFragment
import com.daltavia.pins_common.base.BaseActivity

/**
 * The full-server ranking page (route `/chatroom/ChatRoomFullServerRankActivity`): the rooms of the
 * whole server ranked by the stars they earned ([ChatRoomFullRankFragment], room rank type 3).
 */
class ChatRoomFullServerRankActivity : BaseActivity() {

    override fun onCreateContentView(): Any = R.layout.chatroom_activity_full_server_rank

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val source = intent.getStringExtra("intent_open_source").orEmpty()
        supportFragmentManager.beginTransaction()
            .replace(R.id.rankFragmentContainer, ChatRoomFullRankFragment.newInstance(source, 3, 1)).commit()
    }

    override fun initData() {}
}
