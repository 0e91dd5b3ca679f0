/*
 * Binds each family member row of item_family_member_list from one FamilyMemberItem: it sets the
 * text fields with their prefixes, hides the views whose source value is empty, and loads the
 * avatar, frame, medal and level images through the image utilities. The memberType given to the
 * constructor fixes the trailing controls for the adapter's whole life: types 2 and 3 hide them,
 * type 1 turns on a checkbox-style chooser, and any other type shows the more button. updateData
 * swaps in a new list and redraws every row.
 */
package zyxd.fish.live.ui.family

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyMemberItem
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.yzs.yl.R

import zyxd.fish.live.data.CacheData

/**
 * 家族搜索成员
 */
class FamilyMemberSearchAdapter(data: MutableList<FamilyMemberItem>,
                                private val memberType: Int
) : BaseQuickAdapter<FamilyMemberItem, BaseViewHolder>(R.layout.item_family_member_list, data) {

    /**
     * Worked out once from the constructor value, so a single adapter never switches between
     * selection mode and normal mode.
     */
    val isChoseGift = memberType == 1
    override fun convert(holder: BaseViewHolder, item: FamilyMemberItem) {
        // Empty values are written as "" and their views are hidden further down, so a recycled
        // row never shows an earlier member's text; the online text always gets " | " appended.
        holder.setText(R.id.familyMemberNameTv, item.f)
                .setText(R.id.familyMemberActiveTv, if (item.d.isEmpty()) "" else AppUtils.getString(R.string.family_active) + item.d)
                .setText(R.id.familyMemberContributionTv, if (item.o.isEmpty()) "" else AppUtils.getString(
                    R.string.family_prestige) + item.o)
                .setText(R.id.familyMemberDayTv, if (item.e.isEmpty()) "" else "加入家族·" + item.e + "天")
                .setText(R.id.familyMemberActiveDayTv, if (item.n.isEmpty()) "" else ("活跃·" + item.n + "天"))
                .setText(R.id.familyMemberOnlineTv, "${item.u}${" | "}")

        item.g.isNoEmpty {
            GlideUtilNew.loadCircleIcon(holder.getView(R.id.familyMemberHead), it)
        }
        // The drawable goes on the left side: when h is 0 the woman icon is used, and any other
        // value gives the male icon.
        val tv = holder.getView<RoundTextView>(R.id.familyMemberManTv)
        tv.setCompoundDrawablesWithIntrinsicBounds(
            if (item.h == 0) {
                AppUtils.getLocalDrawable(R.mipmap.family_member_woman_icon)
            } else {
                AppUtils.getLocalDrawable(R.mipmap.family_member_male_icon)
            },
            null,null,null
        )
        tv.text = item.p

        holder.setGone(R.id.familyMemberActiveTv, item.d.isEmpty())
        holder.setGone(R.id.familyMemberContributionTv, item.o.isEmpty())
        holder.setGone(R.id.familyMemberDayTv, item.e.isEmpty())
        // The divider shows only when both the joined-days text and the active-days text are
        // present.
        holder.setGone(R.id.familyMemberDayLine, item.e.isEmpty() || item.n.isEmpty())
        holder.setGone(R.id.familyMemberActiveDayTv, item.n.isEmpty())

        // A level of -1 hides the whole level frame, but the text view is still set, for example
        // to "-1".
        holder.setGone(R.id.familyMemberLvFl, item.i == -1)
        holder.setText(R.id.familyMemberLevelTv, item.i.toString())
        val lvIc = holder.getView<ImageView>(R.id.familyMemberLvIc)
        // The same h test as the side icon chooses the charm background or the wealth background
        // for level i.
        if (item.h == 0) {
            val charmLevelBg: String = ChatResourceLoader.getChatRoomCharmLevelBg(item.i)
            ImageLoaderUtils.loadRoundIcon(lvIc, charmLevelBg, placeholder = R.mipmap.mine_grade_default_bg)
        } else {
            val wealthLevelBg: String = ChatResourceLoader.getChatRoomWealthLevelBg(item.i)
            ImageLoaderUtils.loadRoundIcon(lvIc, wealthLevelBg, placeholder = R.mipmap.mine_grade_default_bg)
        }

        // Shown only when j is exactly 1; null or any other value hides it.
        holder.setGone(R.id.familyMemberMuteTv, item.j == null || item.j != 1)
        holder.setGone(R.id.familyMemberNewTv, !item.q)
        holder.setGone(R.id.familyMemberOnlineTv, item.u.isEmpty())

        //在线状态
        holder.setGone(R.id.familyMemberOnline, !item.t)

        // 是否佩戴头像框
        holder.setVisible(R.id.familyMemberHeadFrame, item.r.isNoEmpty())
        // The first visibility call is overridden here by whether the resolved path is empty, so
        // an r that maps to no resource still hides the frame.
        item.r.isNoEmpty {
            val path = ChatResourceLoader.getIconCoverCircle(it, item.h)
            holder.setVisible(R.id.familyMemberHeadFrame, path.isNoEmpty())
            path.isNoEmpty {
                GlideUtilNew.loadNoBg(holder.getView(R.id.familyMemberHeadFrame),it)
            }
        }
        // 家族勋章
        holder.setGone(R.id.familyMemberMedalIv, item.s.isEmpty())
        // Like the frame, the medal stays hidden when s is set but resolves to an empty path.
        item.s.isNoEmpty {
            val path = ChatResourceLoader.getFamilyMedal(it)
            holder.setGone(R.id.familyMemberMedalIv, path.isEmpty())
            path.isNoEmpty {
                GlideUtilNew.loadNoBg(holder.getView(R.id.familyMemberMedalIv), it)
            }
        }

        when (memberType) {
            2,3 -> {
                holder.setGone(R.id.familyMoreIv, true)
                holder.setGone(R.id.familyMemberChose, true)
            }

            else -> {
                // The more button is hidden in selection mode and on the row whose a matches the
                // current user's id.
                holder.setGone(R.id.familyMoreIv, isChoseGift || item.a == CacheData.mUserId)
                holder.setGone(R.id.familyMemberChose, !isChoseGift)
                if (isChoseGift) {
                    if (item.isChose()) {
                        holder.setImageResource(R.id.familyMemberChose, R.mipmap.family_member_chose_icon)
                    } else {
                        holder.setImageResource(R.id.familyMemberChose, R.mipmap.family_member_unchose_icon)
                    }
                }
            }
        }



    }

    /**
     * Replaces the backing list and forces every visible row to bind again.
     */
    fun updateData(newSections: MutableList<FamilyMemberItem>) {
        setNewData(newSections)
        notifyDataSetChanged()
    }
}
