package zyxd.fish.live.utils

import android.app.Activity
import android.util.Base64
import com.daltavia.network.HttpManager
import kotlinx.coroutines.runBlocking
import zyxd.fish.live.api.OssUploadReq
import zyxd.fish.live.api.ProfileApiService
import java.io.File

/** Uploads files to the app's file store. */
object OssUploader {
    /**
     * Stores the file at [localPath] under "[dir][userId]_[fileName]" and answers [callback] with
     * [fileName] on the calling thread; call it off the main thread. [type] 1 is a picture.
     */
    fun upload(dir: String, fileName: String, localPath: String, type: Int, callback: OssUploadCallback?,
               activity: Activity?, userId: Long) {
        val ok = try {
            val bytes = File(localPath).readBytes()
            callback?.uploadProgress(0, bytes.size.toLong())
            val req = OssUploadReq(dir + userId + "_" + fileName, Base64.encodeToString(bytes, Base64.NO_WRAP))
            val res = runBlocking { HttpManager.getInstance().getService(ProfileApiService::class.java).ossUpload(req) }
            if (res.isSuccess()) callback?.uploadProgress(bytes.size.toLong(), bytes.size.toLong())
            res.isSuccess()
        } catch (e: Exception) {
            false
        }
        if (ok) callback?.uploadSuccess(fileName, 0) else callback?.uploadFail(fileName)
    }
}
