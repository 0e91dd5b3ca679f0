/*
 * A suspend Retrofit endpoint that posts the login request as JSON and returns the account wrapped
 * in the network module's BaseResponse.
 */
package zyxd.fish.live.api

import com.callenia.baselibrary.bean.LoginRequest
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_account.bean.AccountInfoBean
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApiService {
    @POST("login/login")
    suspend fun login(@Body request: LoginRequest): BaseResponse<AccountInfoBean>
}
