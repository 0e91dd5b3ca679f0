/*
 * Binds each TopicListdata to a send_topic_adapter row. The d flag chooses a checked or unchecked
 * icon and a matching text colour, and the row text is built from b and c.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TopicListdata
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.yzs.yl.R

class send_topicAdapter(data: MutableList<TopicListdata>) :
        BaseQuickAdapter<TopicListdata, BaseViewHolder>(R.layout.send_topic_adapter, data) {
    override fun convert(holder: BaseViewHolder, item: TopicListdata) {
        // Both branches set the icon and the colour, so a recycled row never keeps another topic's
        // checked look.
        if (item.d) {
            holder.getView<ImageView>(R.id.topic_item_img).setImageResource(R.mipmap.topic_chaeck_select)
            holder.getView<TextView>(R.id.topic_item_check)
                    .setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color))
        } else {
            holder.getView<ImageView>(R.id.topic_item_img).setImageResource(R.mipmap.topic_check_normal)
            holder.getView<TextView>(R.id.topic_item_check)
                    .setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color2))
        }
        // For example, b = "travel" and c = 5 give "#travel" on this line and "5条动态" on the next.
        holder.getView<TextView>(R.id.topic_item_check).text = "#" + item.b
        holder.getView<TextView>(R.id.topic_item_text).text = "${item.c}条动态"
    }

}
