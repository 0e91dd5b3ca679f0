package com.callenia.baselibrary.utils

/** Pages' links kept while the app runs. */
object CacheData3 {
    /** The love-story page a banner opened last. */
    var shareLoveHomeUrl: String = ""
}
