package zyxd.fish.live.api

import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.bean.PicOrVideoList
import com.callenia.baselibrary.bean.UploadPersonImage
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The profile pages' requests: the verify page's sign-in refresh, the album, the dress list, file upload. */
interface ProfileApiService {
    @POST("user/login")
    suspend fun login(@Body request: LoginRequest): BaseResponse<LoginResponse>

    @POST("user/picOrVideoList")
    suspend fun picOrVideoList(@Body request: AlbumListReq): BaseResponse<PicOrVideoList>

    @POST("user/uploadPersonImage")
    suspend fun uploadPersonImage(@Body request: UploadPersonImage): BaseResponse<Any>

    @POST("user/deletePersonImage")
    suspend fun deletePersonImage(@Body request: DeletePersonImageReq): BaseResponse<Any>

    @POST("user/dressList")
    suspend fun dressList(@Body request: UserIdReq): BaseResponse<DressList>

    @POST("oss/upload")
    suspend fun ossUpload(@Body request: OssUploadReq): BaseResponse<Any>
}

data class AlbumListReq(val userId: Long, val targetId: Long)

data class DeletePersonImageReq(val userId: Long, val url: String)

data class UserIdReq(val userId: Long)

/** One file for the file store: its key (folder and name) and its bytes in Base64. */
data class OssUploadReq(val key: String, val content: String)

/** A dress-up item the user owns: [type] 1 avatar frame, 2 chat bubble, 3 entry ride; [days] left. */
data class DressItem(val id: Int = 0, val name: String = "", val type: Int = 0, val days: Int = 0, val using: Boolean = false)

data class DressList(val list: List<DressItem>? = null)
