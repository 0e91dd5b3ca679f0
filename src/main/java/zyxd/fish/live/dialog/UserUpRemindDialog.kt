/*
 * Builds and at once shows a one-button AlertDialog: the level goes in the title and the content
 * in the message, or empty text when content is null.
 */
package zyxd.fish.live.dialog

import android.app.Activity
import android.app.AlertDialog
import com.callenia.baselibrary.bean.UserUpRemindMsg

/** Tells the user of a new level. */
class UserUpRemindDialog {
    fun showUserRemindDialog(activity: Activity, body: UserUpRemindMsg.UserUpRemindBody) {
        AlertDialog.Builder(activity)
            .setTitle("恭喜升级到 Lv.${body.level}")
            .setMessage(body.content ?: "")
            .setPositiveButton("知道了", null)
            .show()
    }
}
