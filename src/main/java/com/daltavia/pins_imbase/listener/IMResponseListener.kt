/*
 * Splits incoming IM messages into two callbacks, plain and custom, each passing the parsed
 * message and a position.
 */
package com.daltavia.pins_imbase.listener

import com.daltavia.pins_imbase.bean.CommonCustomMsgBase
import com.daltavia.pins_imbase.bean.CommonNormalMsgBase

/** Hears the IM messages that QimClient dispatches. */
interface IMResponseListener {
    fun onReceiveNewNormalMsg(msg: CommonNormalMsgBase, position: Int)
    fun onReceiveNewCustomMsg(msg: CommonCustomMsgBase, position: Int)
}
