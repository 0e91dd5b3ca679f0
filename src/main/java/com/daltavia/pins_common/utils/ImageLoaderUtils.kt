package com.daltavia.pins_common.utils

import android.widget.ImageView
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew

/** The modules' picture loading, handed on to [GlideUtilNew]. */
object ImageLoaderUtils {
    fun loadIcon(view: ImageView?, url: String?) = GlideUtilNew.loadIcon(view, url)

    fun loadIconNoBg(view: ImageView?, url: String?) = GlideUtilNew.loadNoBg(view, url)

    fun loadRoundIcon(view: ImageView?, url: String?, radius: Float = 0f, placeholder: Int = 0) =
        GlideUtilNew.loadRound(view, url, GlideEnum.ALL, radius.toInt(), placeholder)

    /** The image, cornered, with the placeholder while it loads or when it fails. */
    fun ImageView.loadRoundIcon(url: String?, placeholder: Int = 0) = loadRoundIcon(this, url, 0f, placeholder)

    fun loadCircleIcon(view: ImageView?, url: String?, placeholder: Int = 0) =
        GlideUtilNew.loadCircle(view, url, placeholder.coerceAtLeast(0))

    /** A user's round avatar; the placeholder tells the sex (0 female, 1 male). */
    fun loadAvatarCircle(view: ImageView?, url: String?, sex: Int) = GlideUtilNew.loadCircle(view, url)

    fun loadAvatarRound(view: ImageView?, url: String?, sex: Int, radius: Float) =
        GlideUtilNew.loadRound(view, url, GlideEnum.ALL, radius.toInt())
}
