/*
 * Builds its view in code: a four-column gift grid above the balance label and send button. Once
 * the view exists it observes the view model's gift data and requests the panel for the arguments'
 * user and room; each answer sets balance and grid. A tap marks the gift, keeps it and tells the
 * item callback, and send hands that choice to the send callback. Create it through newInstance,
 * as the adapter and the request read its arguments.
 */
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_gift.adapter.GiftEntryAdapter
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.callback.GiftItemClickCallback
import com.daltavia.pins_gift.callback.SendGiftBtnClickCallback
import com.daltavia.pins_gift.viewmodel.GiftPinsViewModel

/**
 * The gift panel inside another page: the gifts of the panel data (`gift/giftPanel`) in a grid with
 * one chosen, the coins left and the send button, which hands the choice to the host
 * ([SendGiftBtnClickCallback]).
 */
class GiftBasicGiftPanelFragment : Fragment() {
    /**
     * Set only by newInstance; while null, sends go unreported.
     */
    private var sendCallback: SendGiftBtnClickCallback? = null
    private var itemCallback: GiftItemClickCallback? = null
    /**
     * Null until a tap or selectGift, so a send before then passes null.
     */
    private var selectedGift: GiftItemInfoBean? = null
    private var totalCoins = 0L
    private var coinsView: TextView? = null
    private val viewModel: GiftPinsViewModel by viewModels()
    /**
     * Lazy so that requireArguments runs after newInstance has set the arguments; without them it
     * throws IllegalStateException.
     */
    private val giftAdapter by lazy { GiftEntryAdapter(requireArguments().getBoolean("intent_dark_mode")) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        coinsView = TextView(context).apply { setTextColor(Color.WHITE) }
        // Shows a balance set before the view existed: after an earlier updateTotalCoins(500) the
        // label gets 500.
        showCoins()
        giftAdapter.setOnItemClickListener { _, _, position ->
            giftAdapter.onItemSingleChoice(position)
            selectGift(giftAdapter.getItem(position))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                // Four columns, so ten gifts fill rows of 4, 4 and 2.
                layoutManager = GridLayoutManager(context, 4)
                adapter = giftAdapter
            })
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(coinsView)
                addView(Button(context).apply {
                    text = "赠送"
                    // The count sent is always 1.
                    setOnClickListener { sendCallback?.onSendGiftClick(1, selectedGift) }
                })
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mLiveData4GiftInfo.observe(viewLifecycleOwner) { info ->
            info ?: return@observe
            // Reached only for non-null data; a null value leaves the previous grid and balance.
            updateTotalCoins(info.totalCoins)
            // Only the hot list reaches the grid.
            giftAdapter.setList(info.hotGiftList)
        }
        val args = requireArguments()
        // Runs each time a view is created; a missing id reads as 0.
        viewModel.requestGiftInfo(args.getLong("intent_user_id"), args.getLong("intent_room_id"))
    }

    /** Makes [gift] the chosen one, as a tap on it does. */
    fun selectGift(gift: GiftItemInfoBean?) {
        selectedGift = gift
        // The host is told even when it made the choice, and the adapter's mark stays as it is.
        itemCallback?.onGiftItemClick(gift)
    }

    fun updateTotalCoins(coins: Long) {
        totalCoins = coins
        showCoins()
    }

    /** The gift just sent, with what is left of it. */
    fun updateGiftItem(giftId: Int, giftInfo: GiftItemInfoBean?) {
        // With gift 7 chosen, (7, info) replaces it, while (8, info) or (7, null) change nothing.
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
                putBoolean("intent_dark_mode", isDarkMode)
                putString("intent_open_source", source)
            }
            this.sendCallback = sendCallback
            this.itemCallback = itemCallback
        }
    }
}
