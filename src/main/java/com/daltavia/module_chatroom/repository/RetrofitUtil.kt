package com.daltavia.module_chatroom.repository

import com.daltavia.network.HttpManager

/** Makes the room's Retrofit services. */
object RetrofitUtil {
    fun <T> createApiService(service: Class<T>): T = HttpManager.getInstance().getService(service)
}
