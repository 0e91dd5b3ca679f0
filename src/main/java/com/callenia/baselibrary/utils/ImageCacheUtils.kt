package com.callenia.baselibrary.utils

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

object ImageCacheUtils {
    /** Downloads the picture (or takes it from Glide's cache) and gives its file; blocks, so not on the main thread. */
    @JvmStatic
    fun getCacheFileTo4x(context: Context, url: String): File =
        Glide.with(context).downloadOnly().load(url).submit().get()
}
