/*
 * Adapts banner beans to full-size images for the live tab's banner. A null list becomes empty.
 * Each bound page loads its picture, and a tap routes its page, url and jump type to IAppService.
 */
package com.daltavia.module_live.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.therouter.TheRouter
import com.youth.banner.adapter.BannerAdapter

/** The live tab's banner pages: each shows its picture; a tap opens its page. */
class HomeLiveBannerAdapter(banners: List<banner>?) : BannerAdapter<banner, HomeLiveBannerAdapter.Holder>(banners ?: emptyList()) {

    /**
     * Each page is a bare ImageView that fills the banner and is center-cropped, so pictures of
     * any ratio cover it.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindView(holder: Holder, data: banner, position: Int, size: Int) {
        ImageLoaderUtils.loadIcon(holder.image, data.img)
        holder.image.setOnClickListener {
            // A null url is sent as "". If no IAppService is registered, the tap does nothing.
            TheRouter.get(IAppService::class.java)?.handleBannerJumpPage(data.page, data.url ?: "", data.jumpType)
        }
    }

    /**
     * The holder's only view is the image, which is also its root.
     */
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
