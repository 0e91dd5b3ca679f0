package com.daltavia.network.core

/** The outcome of one server request. */
sealed class HttpResult<out T> {
    data class Success<T>(val data: T) : HttpResult<T>()
    data class Failure(val errorCode: Int, val errorMsg: String) : HttpResult<Nothing>()
}
