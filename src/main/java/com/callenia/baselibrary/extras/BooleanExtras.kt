package com.callenia.baselibrary.extras

/** `condition.yes { a }.otherWise { b }`: a when the condition holds, else b. */
sealed class BooleanExt<out T>

object Otherwise : BooleanExt<Nothing>()

class WithData<out T>(val data: T) : BooleanExt<T>()

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) WithData(block()) else Otherwise

inline fun <T> BooleanExt<T>.otherWise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData -> data
}
