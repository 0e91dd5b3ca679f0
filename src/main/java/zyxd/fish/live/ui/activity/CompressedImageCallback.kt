/*
 * Passes a non-null file to the ChatActivity's imageToBase64 and sends the result as an IM send
 * request through the activity's presenter.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.sendImMessageRequest

import java.io.File
import java.util.UUID

import zyxd.fish.live.callback.CallbackFile
import zyxd.fish.live.data.CacheData

class CompressedImageCallback(private val activity: ChatActivity) : CallbackFile {
    override fun onBack(file: File?) {
        // A null file sends nothing; otherwise each send gets a fresh random UUID, the cached user
        // id, the chat partner's id, type code 2 and an empty last field.
        if (file!=null)
            activity.mPresenter.getsendImMessage(
                sendImMessageRequest(
                    CacheData.mUserId,
                    activity.otherId.toLong(),
                    UUID.randomUUID().toString(),
                    activity.imageToBase64(file!!.absolutePath)!!,
                    2,
                    ""
                ))
    }
}
