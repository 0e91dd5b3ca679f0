/*
 * Shows a pager of banner images; tapping an image opens a page through the app router. One
 * ImageAdapter is created with the view. It is attached to the Banner only in onAttachedToWindow,
 * and only when a lifecycle owner is found, together with the indicator colours and the lifecycle
 * observer. updateBannerInfo pushes new data into that same adapter and resets to the start
 * position once the adapter is attached.
 */
package com.daltavia.module_fate.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.therouter.TheRouter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

/**
 * ClassName: FateBannerView
 * Description: 点缘 Banner 图
 */
class FateBannerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<banner, FateBannerView.ImageAdapter>(context, attrs, defStyleAttr) {
    private val TAG = "FateBannerView"
    /**
     * Kept as one instance so updateBannerInfo can fill it whether or not it has been attached
     * yet.
     */
    private val adapter = ImageAdapter()

    init {
        LogUtil.reportLog(TAG, "创建 Banner View")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner none of this setup happens, so no adapter or indicator is set
        // on the banner.
        findViewTreeLifecycleOwner()?.let { owner ->
            setIndicatorNormalColor(Color.parseColor("#CCCCCC"))
            setIndicatorSelectedColor(Color.parseColor("#AA52F5"))
            addBannerLifecycleObserver(owner)
                .setAdapter(adapter)
                .setIndicator(CircleIndicator(context))
        }
    }

    fun updateBannerInfo(bannerList: List<banner>?) {
        // A null list is passed straight to setDatas.
        adapter.setDatas(bannerList)
        // Once the adapter is set, go back to the start page as Banner.setDatas does; from page 0 a looping banner
        // would show its copy of the last item.
        if (getAdapter() != null) setCurrentItem(startPosition, false)
    }

    class ImageAdapter : BannerAdapter<banner, ImageAdapter.BannerViewHolder>(emptyList()) {

        /**
         * Looked up lazily on the first tap; if it is null, taps do nothing.
         */
        private val appModuleRouter: IAppService? by lazy {
            TheRouter.get(IAppService::class.java)
        }

        /**
         * Holder and data may both be null; the image loads only when img is present, and a null
         * url is sent to the router as an empty string.
         */
        override fun onBindView(holder: BannerViewHolder?, data: banner?, position: Int, size: Int) {
            holder?.imageView?.let { view ->
                data?.img?.let { img ->
                    ImageLoaderUtils.loadIcon(view, img)
                }
            }
            // The listener is set again on every bind, so a recycled view opens the page of the
            // item it now shows.
            data?.let { item ->
                holder?.imageView?.click {
                    appModuleRouter?.handleBannerJumpPage(item.page, item.url ?: "", item.jumpType)
                }
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            // Each page is a full-size ImageView cropped to fill its frame.
            val view = ImageView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return BannerViewHolder(view)
        }

        class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view
        }
    }
}
