package com.daltavia.pins_gift.callback

import com.daltavia.pins_gift.bean.GiftItemInfoBean

/** A gift of the panel was tapped. */
interface GiftItemClickCallback {
    fun onGiftItemClick(giftInfo: GiftItemInfoBean?)
}

/** The panel's send button was pressed with the chosen gift and count. */
interface SendGiftBtnClickCallback {
    fun onSendGiftClick(giftNum: Int, giftInfo: GiftItemInfoBean?)
}
