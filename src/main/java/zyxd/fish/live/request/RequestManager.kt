package zyxd.fish.live.request

import com.callenia.baselibrary.bean.UploadPersonImage
import com.daltavia.network.HttpManager
import com.daltavia.network.response.BaseResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import zyxd.fish.live.api.AlbumListReq
import zyxd.fish.live.api.DeletePersonImageReq
import zyxd.fish.live.api.ProfileApiService
import zyxd.fish.live.api.UserIdReq
import zyxd.fish.live.http.exception.ExceptionHandle

/** The app module's callback-style requests; every answer reaches its [RequestBack] on the main thread. */
object RequestManager {
    private val scope = MainScope()

    private fun <T> request(back: RequestBack?, call: suspend ProfileApiService.() -> BaseResponse<T>) {
        scope.launch {
            try {
                val res = HttpManager.getInstance().getService(ProfileApiService::class.java).call()
                if (res.isSuccess()) back?.onSuccess(res.data, res.msg, res.code, 0) else back?.onFail(res.msg, res.code, 0)
            } catch (e: Exception) {
                back?.onFail(ExceptionHandle.handleException(e), -1, 0)
            }
        }
    }

    /** Drops the requests still under way for the account that signed out. */
    @JvmStatic
    fun loginOut() = scope.coroutineContext.cancelChildren()

    /** The album of [targetId] as [userId] sees it: a PicOrVideoList. */
    @JvmStatic
    fun getPicOrVideoList(userId: Long, targetId: Long, extra: Any?, back: RequestBack?) =
        request(back) { picOrVideoList(AlbumListReq(userId, targetId)) }

    @JvmStatic
    fun uploadPersonImage(request: UploadPersonImage, back: RequestBack?) = request(back) { uploadPersonImage(request) }

    /** Removes the photo at [url] from the user's album. */
    @JvmStatic
    fun deletePersonImage(userId: Long, url: String, back: RequestBack?) =
        request(back) { deletePersonImage(DeletePersonImageReq(userId, url)) }

    /** The dress-up items the user owns: a DressList. */
    @JvmStatic
    fun getDressList(userId: Long, back: RequestBack?) = request(back) { dressList(UserIdReq(userId)) }
}
