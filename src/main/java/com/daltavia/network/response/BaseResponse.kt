package com.daltavia.network.response

/** The server's envelope around every answer: code 0 is success. */
data class BaseResponse<T>(val code: Int = 0, val msg: String = "", val data: T? = null) {
    fun isSuccess() = code == 0
}
