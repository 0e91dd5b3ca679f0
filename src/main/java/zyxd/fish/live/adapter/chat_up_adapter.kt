/*
 * Binds each ChatUpUser2 in a list to one row of a caller-supplied layout, filling an avatar, a
 * name, an optional location line, a check icon and a badge view. BaseQuickAdapter calls convert
 * once for each row it shows. The app-wide InitConfig.UI_TYPE is read on every bind and chooses
 * the avatar corner radius and the icon set, so the look of a row changes only when that value is
 * UI11.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.ChatUpUser2
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.yzs.yl.R
import zyxd.fish.live.manager.InitConfig

/**
 * The layout id comes from the caller, so that layout must contain every view id looked up in
 * convert.
 */
class chat_up_adapter(data: MutableList<ChatUpUser2>,layoutResId:Int)
    : BaseQuickAdapter<ChatUpUser2, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: ChatUpUser2) {
        val heard = helper.getView<ImageView>(R.id.chatup_heard)
        // UI11 gets a corner radius of 12 and every other UI type gets 3.
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            GlideUtilNew.loadRoundIcon(heard, item.c, GlideEnum.ALL, 12)
        } else {
            GlideUtilNew.loadRoundIcon(heard, item.c, GlideEnum.ALL, 3)
        }
        helper.getView<TextView>(R.id.chatup_name).text = item.b

        val tvLocation = helper.getView<TextView>(R.id.fate_location)
        // Rows are recycled, so the else branch must set the view back to GONE; without it, a row
        // bound with an empty d would keep the location of an earlier item.
        if (!TextUtils.isEmpty(item.d)) {
            tvLocation.visibility = View.VISIBLE
            tvLocation.text = item.d
        } else {
            tvLocation.visibility = View.GONE
        }

        var select:Int
        var unselect:Int
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            select = AppUtils.getImageId("eleven_today_luck_check_icon")
            unselect = AppUtils.getImageId("eleven_today_luck_uncheck_icon")
        } else {
            select = R.mipmap.fate_item_chose_icon
            unselect = R.mipmap.fate_item_chose_normal_icon
        }
        // Only e equal to 0 shows the select icon; any other value, such as 1 or -1, shows the
        // unselect icon.
        if (item.e == 0) {
            helper.getView<ImageView>(R.id.chatup_xuan).setImageResource(select)
        } else {
            helper.getView<ImageView>(R.id.chatup_xuan).setImageResource(unselect)
        }
        val userNewComerParent = helper.getView<View>(R.id.homeFraUserNewComerParent)
        // Both branches are needed so a recycled row never keeps the badge state of an earlier
        // item.
        if (item.f) {
            userNewComerParent.visible()
        } else {
            userNewComerParent.gone()
        }
    }
}
