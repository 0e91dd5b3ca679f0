package com.daltavia.pins_gift.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.callback.GiftItemClickCallback
import com.daltavia.pins_gift.callback.SendGiftBtnClickCallback

/**
 * The gift panel inside another page: the coins left, the chosen gift and the send button, which
 * hands the choice to the host ([SendGiftBtnClickCallback]).
 */
class GiftBasicGiftPanelFragment : Fragment() {
    private var sendCallback: SendGiftBtnClickCallback? = null
    private var itemCallback: GiftItemClickCallback? = null
    private var selectedGift: GiftItemInfoBean? = null
    private var totalCoins = 0L
    private var coinsView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        coinsView = TextView(context).apply { setTextColor(Color.WHITE) }
        showCoins()
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(coinsView)
            addView(Button(context).apply {
                text = "赠送"
                setOnClickListener { sendCallback?.onSendGiftClick(1, selectedGift) }
            })
        }
    }

    /** Makes [gift] the chosen one, as a tap on it does. */
    fun selectGift(gift: GiftItemInfoBean?) {
        selectedGift = gift
        itemCallback?.onGiftItemClick(gift)
    }

    fun updateTotalCoins(coins: Long) {
        totalCoins = coins
        showCoins()
    }

    /** The gift just sent, with what is left of it. */
    fun updateGiftItem(giftId: Int, giftInfo: GiftItemInfoBean?) {
        if (selectedGift?.giftId == giftId && giftInfo != null) selectedGift = giftInfo
    }

    private fun showCoins() {
        coinsView?.text = "余额: $totalCoins"
    }

    companion object {
        fun newInstance(
            roomId: Long,
            userId: Long,
            isDarkMode: Boolean,
            showBackpack: Boolean,
            source: String,
            sendCallback: SendGiftBtnClickCallback,
            itemCallback: GiftItemClickCallback,
        ) = GiftBasicGiftPanelFragment().apply {
            arguments = Bundle().apply {
                putLong("intent_room_id", roomId)
                putLong("intent_user_id", userId)
                putString("intent_open_source", source)
            }
            this.sendCallback = sendCallback
            this.itemCallback = itemCallback
        }
    }
}
