package com.callenia.baselibrary.event

/** An IM payload handed on as it came, on the EventBus. */
class Baseevent(val data: String?)
