/*
 * Builds the chat API client on first use and keeps it until the server address from HttpManager
 * changes, then rebuilds it on the next call.
 */
package com.callenia.baselibrary.utils.http

import com.daltavia.network.HttpManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The base library's Retrofit with RxJava answers, on the app's server setting. */
object RetrofitHelper {
    private var baseUrl = ""
    private var api: ChatApiService? = null

    /**
     * Synchronized so that concurrent callers can't build two clients or see baseUrl and api out
     * of step.
     */
    @Synchronized
    fun service(): ChatApiService {
        val url = HttpManager.baseUrl()
        // Reuses the cached client only when it was built for this same address.
        api?.takeIf { url == baseUrl }?.let { return it }
        baseUrl = url
        return Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ChatApiService::class.java).also { api = it }
    }
}
