package com.callenia.baselibrary.extras

/** True when the text is neither null nor empty. */
fun String?.isNoEmpty(): Boolean = !this.isNullOrEmpty()
