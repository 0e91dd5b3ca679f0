/*
 * Binds live room entries into a two-layout list: a recommendation card and a banner carousel. The
 * constructor registers the card and banner layouts for item types 0 and 1, plus the clickable
 * card view. createViewBindingHolder inflates the binding for the view type, and convertItem fills
 * it. convertItem chooses the layout by position rather than by view type: position 0 is cast to
 * the card binding and every other position to the banner binding. Each item's type therefore has
 * to match its position for these casts to hold.
 */
package com.daltavia.module_live.adapter

import android.view.View
import android.view.ViewGroup
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.module_live.R
import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.databinding.LiveItemHomeLiveRecommendBannerBinding
import com.daltavia.module_live.databinding.LiveItemHomeLiveRecommendBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class HomeLiveAdapter : BaseViewBindingMultiAdapter<LiveItemHomeLiveRecommendBinding, GetLiveRoomListBean.LiveRoom>() {

    /**
     * Corner radius for the card image, converted from 10dp once when the adapter is built.
     */
    private val dp10 = dp2px(10f)

    init {
        // Registers the card root so that taps on it are reported as child clicks.
        addChildClickViewIds(R.id.clItemHomeLiveRecommend)
        addItemType(0, R.layout.live_item_home_live_recommend)
        addItemType(1, R.layout.live_item_home_live_recommend_banner)
    }

    override fun createViewBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder {
        return when (viewType) {
            0 -> {
                inflaterViewBinding(LiveItemHomeLiveRecommendBinding::inflate, parent)
            }

            else -> {
                inflaterViewBinding(LiveItemHomeLiveRecommendBannerBinding::inflate, parent)
            }
        }
    }

    override fun convertItem(
        position: Int,
        holder: BaseViewBindingHolder,
        bean: GetLiveRoomListBean.LiveRoom
    ) {
        if (position == 0) { //推荐栏
            val view = holder.viewBinding as LiveItemHomeLiveRecommendBinding
            ImageLoaderUtils.loadRoundIcon(view.ivImage, bean.image ?: "", dp10, R.mipmap.default_girl_icon)
            if (bean.tag.isNullOrEmpty()) {
                view.ivTag.visibility = View.GONE
            } else {
                view.ivTag.visibility = View.VISIBLE
                GlideUtilNew.load(view.ivTag, bean.tag)
            }
            // A positive level shows the level icon and its number, so level 3 shows "3". A level
            // of zero or below hides both views.
            if (bean.level > 0) {
                view.ivLevelImg.visibility = View.VISIBLE
                view.tvLevel.visibility = View.VISIBLE
                ImageLoaderUtils.loadIcon(view.ivLevelImg, bean.levelIcon ?: "")
                view.tvLevel.text = bean.level.toString()
            } else {
                view.ivLevelImg.visibility = View.GONE
                view.tvLevel.visibility = View.GONE
            }
            view.tvName.text = bean.name
            view.tvCity.text = bean.city
            view.tvHotNum.text = bean.hotNum.toString()
        } else {
            val view = holder.viewBinding as LiveItemHomeLiveRecommendBannerBinding
            // A new banner adapter and dot indicator are built on every bind, from this entry's
            // banner list.
            val adapter = HomeLiveBannerAdapter(bean.banners)
            val indicator =
                MyDrawableIndicator(
                    context,
                    R.drawable.theme_shape_dot_banner_normal,
                    R.drawable.theme_shape_dot_banner_selected
                )
            view.banner.apply {
                setIndicator(indicator)
                isAutoLoop(true)
                setBannerRound(dp2px(5f))
                setIndicatorGravity(2)
                setAdapter(adapter)
                start()
            }
        }
    }
}
