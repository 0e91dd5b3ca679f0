package com.daltavia.pins_chatroom.utils

import java.math.BigDecimal
import java.math.RoundingMode

object ChatRoomUtils {
    /** A count as the room shows it: below ten thousand as it is, else in 万 with one decimal (12345 → "1.2万"). */
    fun formatNumber(number: Number): String {
        val value = number.toLong()
        if (value < 10000) return value.toString()
        val wan = BigDecimal(value).divide(BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros()
        return wan.toPlainString() + "万"
    }
}
