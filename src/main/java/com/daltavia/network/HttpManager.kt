/*
 * Keeps one Retrofit setup that uses Gson, a 10 s connect timeout and a 15 s read timeout, and
 * hands out services made from it. getInstance replaces the instance when the base URL setting
 * changes.
 */
package com.daltavia.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes the Retrofit services. The server's base URL is a setting: the system property
 * `yl.server.url`, read when the first service is made.
 */
class HttpManager private constructor() {
    private val retrofit: Retrofit by lazy {
        // Built on first access, from the base URL read at that moment. Retrofit rejects a base
        // URL that does not end in "/".
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> getService(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL_SETTING = "yl.server.url"
        private var instance: HttpManager? = null

        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8080/")

        @JvmStatic
        @Synchronized
        fun getInstance(): HttpManager {
            val current = instance
            // Reading retrofit here builds it if needed. Example: if the property changes to
            // another server, the strings differ and a fresh HttpManager replaces the old one.
            if (current != null && current.retrofit.baseUrl().toString() == baseUrl()) return current
            return HttpManager().also { instance = it }
        }
    }
}
