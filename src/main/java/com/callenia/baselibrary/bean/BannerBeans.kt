package com.callenia.baselibrary.bean

/** One banner: its picture, the page or URL a tap opens, how it opens, and the title of the page it opens. */
data class banner(val img: String? = null, val url: String? = null, val page: Int = 0, val jumpType: Int = 0,
                  val title: String? = null)

/** The red-packet banner of the chat page. */
data class chatRedBadBanner(val img: String? = null, val url: String? = null, val page: Int = 0)
