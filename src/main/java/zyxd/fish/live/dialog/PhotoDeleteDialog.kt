/*
 * show() asks for confirmation, then deletes the chosen photo's URL for the current user through
 * RequestManager. Success goes to the one listener kept in the companion, and failure to a toast
 * of the server's message. Every show() shares that listener, so setOnDeleteListener must run
 * before a deletion returns for it to be told.
 */
package zyxd.fish.live.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.ToastUtil
import zyxd.fish.live.R
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** Asks before deleting one album photo, deletes it on the server and tells the album. */
class PhotoDeleteDialog {
    /** Told after a photo is deleted: its [index] in [photos], and [type] 0 for a photo. */
    fun interface OnDeleteListener {
        fun onDelete(index: Int, type: Int, photos: List<String>)
    }

    companion object {
        private var listener: OnDeleteListener? = null

        fun setOnDeleteListener(listener: OnDeleteListener?) {
            this.listener = listener
        }

        fun show(activity: Activity, position: Int, photos: List<String>) {
            // The dialog needs a supportFragmentManager, so other activities get nothing.
            val page = activity as? FragmentActivity ?: return
            // An out-of-range position shows nothing: position 3 in a three-photo list returns
            // here.
            val url = photos.getOrNull(position) ?: return
            val config = CommonTipsDialogConfig(
                null, activity.getString(R.string.profile_album_delete_content),
                activity.getString(R.string.profile_cancel), activity.getString(R.string.profile_album_delete)
            )
            CommonTipsDialog.newInstance(config) { confirm ->
                if (!confirm) return@newInstance
                RequestManager.deletePersonImage(CacheData.mUserId, url, object : RequestBack() {
                    override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                        // photos is passed on as it came to show(); this code does not remove the
                        // deleted URL from it.
                        listener?.onDelete(position, 0, photos)
                    }

                    override fun onFail(msg: String?, code: Int, flag: Int) {
                        ToastUtil.showToast(msg)
                    }
                })
            }.show(page.supportFragmentManager, "PhotoDelete")
        }
    }
}
