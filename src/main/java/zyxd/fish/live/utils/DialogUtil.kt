package zyxd.fish.live.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.daltavia.pins_common.router.service.IAppService
import com.therouter.TheRouter

object DialogUtil {
    /** Tells a user without SVIP that "do not disturb" is for SVIP, in a bubble at [y] px from the top, with a way to buy it. */
    @JvmStatic
    fun showOpenSVipRemind(activity: Activity?, y: Int): Dialog? {
        if (activity == null || activity.isFinishing) return null
        val dialog = Dialog(activity)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            addView(TextView(activity).apply { text = SVIP_REMIND })
            addView(Button(activity).apply {
                text = "开通SVIP"
                setOnClickListener {
                    dialog.dismiss()
                    TheRouter.get(IAppService::class.java)?.handleAppJumpPage(43, "", "")
                }
            })
        }
        dialog.setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = Gravity.TOP or Gravity.END
            this.y = y.coerceAtLeast(0)
        }
        dialog.show()
        return dialog
    }

    const val SVIP_REMIND = "开通SVIP即可使用勿扰模式，不再接收搭讪消息"
}
