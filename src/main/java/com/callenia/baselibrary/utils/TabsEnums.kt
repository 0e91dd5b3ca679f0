package com.callenia.baselibrary.utils

/** The places of the conversation list that show banners. */
enum class BannerLocation { CONVERSATION_TOP, CONVERSATION_BOTTOM_RIGHT }

/** The main page's tabs. */
enum class HomePageIndex { LIVE, CHAT }

/** Pages whose empty state is re-checked by EventUpdateEmpty. */
enum class UpdateEmptyPage { CHAT_CONVERSATION }
