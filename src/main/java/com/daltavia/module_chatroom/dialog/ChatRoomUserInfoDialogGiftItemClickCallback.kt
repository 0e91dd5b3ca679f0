/*
 * Implements the gift item click callback with an empty handler, so each click does nothing
 * whatever item, null included, arrives.
 */
package com.daltavia.module_chatroom.dialog

import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.callback.GiftItemClickCallback

class ChatRoomUserInfoDialogGiftItemClickCallback internal constructor() : GiftItemClickCallback {
    override fun onGiftItemClick(giftInfo: GiftItemInfoBean?) {

    }
}
