/*
 * Binds each GiftItemInfoBean to a gift cell: name, price, an icon whose address is resolved
 * through IAppService, and either a backpack count or a label image. The isDarkMode flag, fixed at
 * construction, picks text colours and the selectable background. Selection lives in each item's
 * checkState; onItemSingleChoice rewrites those flags and notifies changed rows, and the rebind
 * sets the container's selected state and starts or clears the icon's scale animation.
 */
package com.daltavia.pins_gift.adapter

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_gift.R
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.databinding.GiftItemGiftEntryBinding
import com.therouter.TheRouter

/**
 * 礼物适配器
 */
class GiftEntryAdapter(private val isDarkMode: Boolean) : BaseViewBindingAdapter<GiftItemGiftEntryBinding, GiftItemInfoBean>(GiftItemGiftEntryBinding::inflate) {

    /**
     * Colours are resolved from context on first use, and later binds reuse the values.
     */
    private val giftNameColorLight by lazy { context.resources.getColor(R.color.gift_dialog_gift_item_gift_name_light) }
    private val giftNameColorDark by lazy { context.resources.getColor(R.color.gift_dialog_gift_item_gift_name_dark) }
    private val giftPriceColorLight by lazy { context.resources.getColor(R.color.gift_dialog_gift_item_gift_price_light) }
    private val giftPriceColorDark by lazy { context.resources.getColor(R.color.gift_dialog_gift_item_gift_price_dark) }

    /**
     * Loaded once and reused for every checked icon.
     */
    private val iconScaleAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.gift_anim_gift_icon_scale)
    }

    /**
     * May be null; each use then passes an empty string to the image loader instead of failing.
     */
    private val appModuleRouter by lazy { TheRouter.get(IAppService::class.java) }

    override fun convertItem(
        viewBinding: GiftItemGiftEntryBinding,
        holder: RecyclerView.ViewHolder,
        itemData: GiftItemInfoBean
    ) {
        // Style is the same for every row because isDarkMode never changes, but it is reapplied on
        // each bind.
        updateUIStyle(viewBinding)
        // 礼物名称
        viewBinding.tvGiftName.text = itemData.giftName
        // 礼物价格
        viewBinding.tvGiftPrice.text = itemData.giftPrice.toString()
        // 礼物图标
        ImageLoaderUtils.loadRoundIcon(
            viewBinding.ivGiftIcon,
            appModuleRouter?.getSourceDomain(context, itemData.giftIcon) ?: "",
            placeholder = R.mipmap.gift_gift_default_ic
        )
        // 背包礼物
        val giftPropsNum = itemData.giftPropsNum
        // A positive count, e.g. 3, shows "x3" and hides the label; zero or a negative count hides
        // the count and loads the label image instead.
        if (giftPropsNum > 0) {
            viewBinding.tvPropsNum.text = "x${giftPropsNum}"
            viewBinding.tvPropsNum.visibility = View.VISIBLE
            viewBinding.ivGiftTags.visibility = View.GONE
        } else {
            viewBinding.tvPropsNum.visibility = View.GONE
            ImageLoaderUtils.loadIconNoBg(
                viewBinding.ivGiftTags,
                appModuleRouter?.getSourceDomain(context, itemData.giftLabel) ?: ""
            )
            viewBinding.ivGiftTags.visibility = View.VISIBLE
        }
        // 更新SingleChoice状态
        viewBinding.cosGiftContainer.isSelected = itemData.checkState
        // Restarts the animation whenever a checked row is rebound, and clears it so a recycled
        // view that was checked stops animating.
        if (itemData.checkState) {
            viewBinding.ivGiftIcon.startAnimation(iconScaleAnim)
        } else {
            viewBinding.ivGiftIcon.clearAnimation()
        }
    }

    private fun updateUIStyle(binding: GiftItemGiftEntryBinding) {
        binding.tvGiftName.setTextColor(if (isDarkMode) giftNameColorDark else giftNameColorLight)
        binding.tvGiftPrice.setTextColor(if (isDarkMode) giftPriceColorDark else giftPriceColorLight)
        binding.cosGiftContainer.setBackgroundResource(
            if (isDarkMode) R.drawable.gift_selector_gift_item_dark_bg else R.drawable.gift_selector_gift_item_light_bg
        )
    }

    /**
     * With item 0 checked and checkPosition 2, item 0 is cleared and notified, then item 2 is set
     * and notified even if it was already checked. A checkPosition outside the list checks nothing
     * but still clears every checked item.
     */
    fun onItemSingleChoice(checkPosition: Int) {
        // 选中指定位置，取消其它已选中项
        if (data.isNotEmpty()) {
            for (position in data.indices) {
                if (position == checkPosition) {
                    data[checkPosition].checkState = true
                    notifyItemChanged(position)
                } else {
                    if (data[position].checkState) {
                        data[position].checkState = false
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
