package zyxd.fish.live.api

import com.callenia.baselibrary.bean.AwardUserNewGuideReq
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.WindowInfoReq
import com.daltavia.network.HttpManager
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/** Binds the WeChat account of the login code [code] to the user [userId]. */
data class BindWeChatReq(val userId: Long, val code: String)

/** Whether the guide window shows ([show] 1) and how long its offer lasts, in seconds. */
data class GuideWindowInfo(val show: Int = 0, val remainTime: Long = 0L)

/** The user's family group, "" when the user has none. */
data class C2cCommonInfo(val familyGroupId: String = "")

/** The guide dialogs' and new-user tasks' requests. */
interface GuideApi {
    @POST("guide/rewardCashRedPackage")
    fun rewardCashRedPackage(@Body req: UserId): Observable<ApiResponse<Any?>>

    @POST("guide/bindWeChat")
    fun bindWeChat(@Body req: BindWeChatReq): Observable<ApiResponse<Any?>>

    @POST("guide/windowInfo")
    fun getWindowInfo(@Body req: WindowInfoReq): Observable<ApiResponse<GuideWindowInfo>>

    @POST("guide/awardUserNewGuide")
    fun awardUserNewGuide(@Body req: AwardUserNewGuideReq): Observable<ApiResponse<Any?>>

    @POST("task/newUserTaskTipsWindow")
    fun getNewUserTaskTipsWindow(@Body req: UserId): Observable<ApiResponse<Any?>>

    @POST("task/sendTaskResult")
    fun sendTaskResult(@Body req: TaskInfoRequest): Observable<ApiResponse<Any?>>

    @POST("im/c2cCommonInfo")
    fun getC2cCommonInfo(@Body req: UserId): Observable<ApiResponse<C2cCommonInfo>>

    companion object {
        fun api(): GuideApi = Retrofit.Builder()
            .baseUrl(HttpManager.baseUrl())
            .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(GuideApi::class.java)
    }
}
