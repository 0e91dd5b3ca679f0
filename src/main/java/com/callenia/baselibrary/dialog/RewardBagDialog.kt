/*
 * Shows a reward alert: both entry points call show, and dialog holds the last one built.
 */
package com.callenia.baselibrary.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.callenia.baselibrary.bean.RewardInfo

/** The red-packet and reward dialogs: the title and the coins received. */
class RewardBagDialog {
    var dialog: AlertDialog? = null
        private set

    fun showIMBagDialog(activity: Activity, body: RewardInfo?) = show(activity, body?.title, body?.coin)

    fun getRewardBagDialog(activity: Activity, title: String?, coins: Int?) = show(activity, title, coins)

    private fun show(activity: Activity, title: String?, coins: Int?) {
        // No dialog is built for a finishing activity; dialog then keeps its previous value.
        if (activity.isFinishing) return
        // Coins of null or 0 show the fixed text, not an amount.
        dialog = AlertDialog.Builder(activity)
            .setTitle(title ?: "恭喜获得奖励")
            .setMessage(if (coins != null && coins > 0) "获得${coins}金币" else "奖励已发放")
            .setPositiveButton("知道了", null)
            .show()
    }
}
