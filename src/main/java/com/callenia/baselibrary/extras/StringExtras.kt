package com.callenia.baselibrary.extras

/** True when the text is neither null nor empty. */
fun String?.isNoEmpty(): Boolean = !this.isNullOrEmpty()

/** Runs the block with the text when it is neither null nor empty. */
inline fun String?.isNoEmpty(block: (String) -> Unit) {
    if (!this.isNullOrEmpty()) block(this)
}

/** True when the text is null or empty. */
fun String?.isEmpty(): Boolean = this.isNullOrEmpty()
