/*
 * Builds the chat room's "more" menu entries and loads the room's game configuration.
 * getFunctionMenuData returns entries filtered by the caller's role and the current switch values.
 * getOtherMenuData returns the entries every role sees, with the gift-effect and sound states read
 * from MMKVRoomConstant for the room. getPlayMenuData requests the room's play configuration and
 * publishes the raw result, or null on failure, through mLiveData4PlayConfig.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomMoreMenuBean
import com.daltavia.module_chatroom.bean.ChatRoomPlayCfgBean
import com.daltavia.module_chatroom.constant.MMKVRoomConstant
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.pins_common.base.BaseViewModel

class ChatRoomMoreMenuViewModel : BaseViewModel() {

    /**
     * Created on first use, so building menus alone never constructs the repository.
     */
    private val mRepository by lazy { ChatRoomRepository() }

    /**
     * The order is fixed: room management first for owners, then public chat, counter and music
     * for owners or managers. For example, isOwner false and isManager true yields three entries,
     * and neither flag yields an empty list. The fourth argument carries the matching switch
     * value, and the room-management entry passes false for both flags.
     */
    fun getFunctionMenuData(
        chatSwitch: Boolean,
        counterSwitch: Boolean,
        passwordSwitch: Boolean,
        linkMicSwitch: Boolean,
        musicSwitch: Boolean,
        isOwner: Boolean,
        isManager: Boolean
    ): List<ChatRoomMoreMenuBean> {
        val moreMenuList = ArrayList<ChatRoomMoreMenuBean>().apply {
            if (isOwner) {
                add(
                    ChatRoomMoreMenuBean(
                        "menu_room_manage",
                        R.mipmap.chatroom_menu_room_manage_ic,
                        "房间管理",
                        false,
                        false
                    )
                )
            }

            //房主/管理
            if (isOwner || isManager) {
                add(
                    ChatRoomMoreMenuBean(
                        "menu_room_message",
                        R.mipmap.chatroom_menu_room_message_ic,
                        "聊天公屏",
                        chatSwitch,
                        true
                    )
                )
            }

            //房主/管理
            if (isOwner || isManager) {
                add(
                    ChatRoomMoreMenuBean(
                        "menu_gift_amount",
                        R.mipmap.chatroom_menu_gift_amount_ic,
                        "计数器",
                        counterSwitch,
                        true
                    )
                )
            }

            //房主/管理
            if (isOwner || isManager) {
                add(
                    ChatRoomMoreMenuBean(
                        "menu_room_music",
                        R.mipmap.chatroom_menu_room_music_ic,
                        "房间音乐",
                        musicSwitch,
                        true
                    )
                )
            }

        }
        return moreMenuList
    }

    fun getPlayMenuData(roomId: Long, roomTag: String) {
        // On success a play counts as active when any top-left play has today_remain_time above
        // zero, and the first such play supplies the name. Bottom-left plays are checked only when
        // no top-left play qualifies. A null list or a null entry counts as zero remaining time.
        // For example, top-left [0, 5] picks the second play, while top-left [0] with bottom-left
        // [3] picks the bottom one.
        viewModelScope.launchOnHttp({
            mRepository.requestChatRoomPlayUrl(
                roomId,
                roomTag
            )
        }, onSuccess = {
            var playActive = false
            var playName = ""
            val playList = it?.versatilePlays
            val topLeftPlays = playList?.top_left_plays ?: ArrayList()
            val topLeftPlayState = topLeftPlays.firstOrNull { play ->
                play?.today_remain_time ?: 0 > 0
            }
            if (topLeftPlayState != null) {
                playActive = true
                playName = topLeftPlayState.play_name ?: ""
            } else {
                val bottomLeftPlays = playList?.bottom_left_plays ?: ArrayList()
                val bottomLeftPlayState = bottomLeftPlays.firstOrNull { play ->
                    play?.today_remain_time ?: 0 > 0
                }
                if (bottomLeftPlayState != null) {
                    playActive = true
                    playName = bottomLeftPlayState.play_name ?: ""
                }
            }
            val menus = getOtherMenuData(roomId)
            menus?.add(
                0,
                ChatRoomMoreMenuBean(
                    "menu_all_play",
                    R.mipmap.chatroom_menu_all_play_ic,
                    "用户游戏记时",
                    playActive,
                    true
                )
            )
            mLiveData4PlayConfig.value = it
        }, onError = { code, error ->
            val menus = getOtherMenuData(roomId)
            mLiveData4PlayConfig.value = null
        })
    }

    /**
     * These entries do not depend on role. Gift effect and room sound show the values stored under
     * roomId, while feedback, report and share pass false for both flags. Each call returns a
     * fresh mutable list, so a caller can insert into it, as getPlayMenuData does at index 0.
     */
    fun getOtherMenuData(roomId: Long): ArrayList<ChatRoomMoreMenuBean> {
        return ArrayList<ChatRoomMoreMenuBean>().apply {

            add(
                ChatRoomMoreMenuBean(
                    "menu_gift_effect",
                    R.mipmap.chatroom_menu_gift_effect_ic,
                    "礼物特效",
                    MMKVRoomConstant.getChatRoomGiftEffects(roomId),
                    true
                )
            )
            add(
                ChatRoomMoreMenuBean(
                    "menu_room_sound",
                    R.mipmap.chatroom_menu_room_sound_ic,
                    "房间声音",
                    MMKVRoomConstant.getChatRoomSound(roomId),
                    true
                )
            )
            add(
                ChatRoomMoreMenuBean(
                    "menu_room_feedback",
                    R.mipmap.chatroom_menu_feedback_ic,
                    "意见反馈",
                    false,
                    false
                )
            )
            add(
                ChatRoomMoreMenuBean(
                    "menu_room_report",
                    R.mipmap.chatroom_menu_report_ic,
                    "举报",
                    false,
                    false
                )
            )
            add(
                ChatRoomMoreMenuBean(
                    "menu_room_share",
                    R.mipmap.chatroom_menu_share_ic,
                    "分享",
                    false,
                    false
                )
            )

        }
    }

    /**
     * The room's games as the server lists them (playCfgItemList); null when the request failed.
     */
    val mLiveData4PlayConfig: MutableResult<ChatRoomPlayCfgBean?> =
        MutableResult()
}
