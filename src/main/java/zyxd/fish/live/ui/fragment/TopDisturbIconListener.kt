/*
 * Runs once after the icon is laid out: it unregisters itself, reads the icon's screen coordinates
 * and installs a TopDisturbIconClickListener that carries them together with this listener's
 * fragment.
 */
package zyxd.fish.live.ui.fragment

import android.view.ViewTreeObserver
import android.widget.ImageView

import com.callenia.baselibrary.utils.LogUtil

import zyxd.fish.live.R

class TopDisturbIconListener(instance: HomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    val fragment: HomeFragment = instance
    override fun onGlobalLayout() {
            // Removed first so that later layout passes do not replace the click handler with new
            // coordinates.
            fragment.view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            //获取“勿扰”按钮x,y轴坐标
            val locations = IntArray(2)
            fragment.view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.getLocationOnScreen(locations)
            LogUtil.d("计算勿扰按钮位置：" + locations[1])
            //监听“勿扰”按钮点击事件
            fragment.view?.findViewById<ImageView>(R.id.chat_page_disturb_icon)?.setOnClickListener(
                    TopDisturbIconClickListener(this, locations)
            )
    }

}
