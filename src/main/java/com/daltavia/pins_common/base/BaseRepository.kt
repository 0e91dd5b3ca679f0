package com.daltavia.pins_common.base

import com.daltavia.network.core.HttpResult
import com.daltavia.network.response.BaseResponse

/** Runs a request and wraps its answer: the data on code 0, else the server's code and message. */
abstract class BaseRepository {
    suspend fun <T> executeHttp(block: suspend () -> BaseResponse<T>): HttpResult<T> = try {
        val response = block()
        val data = response.data
        if (response.isSuccess() && data != null) HttpResult.Success(data)
        else HttpResult.Failure(response.code, response.msg)
    } catch (e: Exception) {
        HttpResult.Failure(-1, e.message ?: e.javaClass.simpleName)
    }
}
