/*
 * Builds a JSON body of user id and event id and posts it to the base URL's report/event path.
 */
package com.callenia.baselibrary.trakerpoint

import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.network.HttpManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executors

/** Sends click events to the server's event report, one request each, off the main thread. */
class ServerReportUtil private constructor() {
    private val client = OkHttpClient()
    /**
     * One daemon thread: reports go out one at a time in call order and don't hold the process
     * open.
     */
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "ServerReport").apply { isDaemon = true } }

    fun setReportEvent(eventId: String) {
        // User id and URL are read on the caller's thread at the moment the event is handed in.
        val body = Gson().toJson(mapOf("userId" to CacheData.mUserId, "eventId" to eventId))
        val url = HttpManager.baseUrl() + "report/event"
        worker.execute {
            try {
                client.newCall(Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build())
                    .execute().close()
            } catch (e: Exception) {
                // A failed report is logged and dropped; nothing retries it.
                LogUtil.d("ServerReportUtil", "report $eventId failed: ${e.message}")
            }
        }
    }

    companion object {
        val instance: ServerReportUtil by lazy { ServerReportUtil() }
    }
}
