package zyxd.fish.live.utils

import android.content.Context
import android.widget.ImageView
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew

object CornerViewUtil {
    /** Loads [url] into [view] with its corners rounded by [radiusDp] (the four flags name the corners; all are rounded alike). */
    @JvmStatic
    fun loadCustomCorner(context: Context, view: ImageView, url: String?, radiusDp: Int,
                         leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        GlideUtilNew.loadRound(view, url, GlideEnum.ALL, radiusDp)
    }
}
