/*
 * Declares the message tab's POST endpoints with JSON bodies, each answering an ApiResponse as an
 * RxJava2 Observable, and an ApiService that implements them by delegation. The delegate comes
 * from the companion's api(), evaluated once when an ApiService is constructed, so an instance
 * keeps the base URL current at that moment. api() shares one cached Retrofit across callers and
 * builds a new one only when HttpManager's base URL has changed.
 */
package zyxd.fish.live.api

import com.callenia.baselibrary.bean.AppDownloadLicense
import com.callenia.baselibrary.bean.LicenseReq
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.SuperUserRecommend
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.maplocation
import com.callenia.baselibrary.bean.superUserRecommendReq
import com.callenia.baselibrary.bean.switchImTabData
import com.daltavia.network.HttpManager
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/** The server's envelope: code 0 is success, [data] is set then. */
data class ApiResponse<T>(val code: Int = 0, val msg: String = "", val data: T)

/** Asks the server about the conversations with the users [b], for the user [a]. */
data class ConversationUsersReq(val a: Long, val b: List<String>)

/** What the server knows of a conversation's peer. */
data class ConversationUser(
    @SerializedName("userId") val userId: String = "",
    @SerializedName("nickName") val nickName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("vip") val vip: Boolean = false,
    @SerializedName("svip") val svip: Boolean = false,
    @SerializedName("hide") val hide: Int = 0,
    @SerializedName("guard") val guard: Int = 0,
    @SerializedName("intimacyName") val intimacyName: String? = null,
    @SerializedName("intimacy") val intimacy: Long = 0L,
    @SerializedName("like") val like: Boolean = false,
)

/** The message tab's requests. */
interface TabsApi {
    @POST("im/superUserRecommend")
    fun superUserRecommend(@Body req: superUserRecommendReq): Observable<ApiResponse<SuperUserRecommend>>

    @POST("im/flowGoOnRec")
    fun flowGoOnRec(@Body req: UserId): Observable<ApiResponse<maplocation>>

    @POST("core/volcEngineLicenseCfg")
    fun getVolcEngineLicenseCfg(@Body req: LicenseReq): Observable<ApiResponse<AppDownloadLicense>>

    /**
     * The answer's data is typed Any? and is not read into a bean.
     */
    @POST("user/initVisitor")
    fun initVisitor(@Body req: UserId): Observable<ApiResponse<Any?>>

    @POST("im/switchImTab")
    fun switchImTab(@Body req: UserId): Observable<ApiResponse<switchImTabData>>

    @POST("user/updateSayHello")
    fun updateSayHello(@Body req: SayHelloInfo): Observable<ApiResponse<Any?>>

    @POST("im/conversationUsers")
    fun conversationUsers(@Body req: ConversationUsersReq): Observable<ApiResponse<List<ConversationUser>>>
}

/** The app module's requests to the server, as observables (run them with SchedulerUtils.ioToMain()). */
class ApiService : TabsApi by api() {
    companion object {
        /**
         * Shared by every caller of api(); read and written only inside the synchronized method.
         */
        private var retrofit: Retrofit? = null

        /**
         * Synchronized on the companion, so concurrent callers cannot each build a Retrofit and
         * overwrite the cache.
         */
        @JvmStatic
        @Synchronized
        fun api(): TabsApi {
            // Reuses the cache while its base URL string still equals HttpManager's. Otherwise,
            // including on the first call, it builds one with 10 s connect and 15 s read timeouts,
            // Gson bodies and RxJava2 calls, and stores it.
            val current = retrofit?.takeIf { it.baseUrl().toString() == HttpManager.baseUrl() }
                ?: Retrofit.Builder()
                    .baseUrl(HttpManager.baseUrl())
                    .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().also { retrofit = it }
            // A new proxy is made on each call; only the Retrofit is kept.
            return current.create(TabsApi::class.java)
        }
    }
}
