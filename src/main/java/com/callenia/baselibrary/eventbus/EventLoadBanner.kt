package com.callenia.baselibrary.eventbus

/** The conversation list should reload its banners. */
class EventLoadBanner
