/*
 * Each public loader builds a set of Glide RequestOptions and funnels it through request, which
 * skips a null view or one whose Activity is finishing, then loads the URL into the view with
 * Glide bound to that view.
 */
package com.callenia.baselibrary.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Loads pictures into image views; a page already closed is skipped. */
object GlideUtilNew {
    private fun request(view: ImageView?, url: String?, options: RequestOptions) {
        if (view == null) return
        val context = view.context
        if (context is android.app.Activity && AppUtils.isPageFinish(context)) return
        Glide.with(view).load(url).apply(options).into(view)
    }

    /**
     * A zero resource means none; otherwise the same drawable shows while loading and on failure.
     */
    private fun placeholder(resId: Int) = if (resId != 0) RequestOptions().placeholder(resId).error(resId) else RequestOptions()

    /**
     * Converts dp to pixels, at least 1: 8 dp at density 2.75 gives 22 px, 0 dp gives 1, since
     * RoundedCorners needs a positive radius.
     */
    private fun dp(view: ImageView, value: Int) = (value * view.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView?, url: String?, placeholderRes: Int = 0) = request(view, url, placeholder(placeholderRes))

    @JvmStatic
    fun loadIcon(view: ImageView?, url: String?) = request(view, url, RequestOptions().centerCrop())

    /** No placeholder and no background: a frame or badge over another picture. */
    @JvmStatic
    fun loadNoBg(view: ImageView?, url: String?) = request(view, url, RequestOptions().dontTransform())

    @JvmStatic
    @JvmOverloads
    fun loadRound(view: ImageView?, url: String?, corners: GlideEnum, radiusDp: Int, placeholderRes: Int = 0) {
        // The view's resources are needed for the radius.
        view ?: return
        // CenterCrop runs first, so the corners are rounded on the already cropped picture.
        request(view, url, placeholder(placeholderRes).transform(CenterCrop(), RoundedCorners(dp(view, radiusDp))))
    }

    @JvmStatic
    fun loadRoundIcon(view: ImageView?, url: String?, corners: GlideEnum, radiusDp: Int) = loadRound(view, url, corners, radiusDp)

    @JvmStatic
    @JvmOverloads
    fun loadCircle(view: ImageView?, url: String?, placeholderRes: Int = 0) =
        request(view, url, placeholder(placeholderRes).transform(CircleCrop()))

    @JvmStatic
    fun loadCircleIcon(view: ImageView?, url: String?) = loadCircle(view, url)
}
