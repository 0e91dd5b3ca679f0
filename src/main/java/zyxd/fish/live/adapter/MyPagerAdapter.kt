package zyxd.fish.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, one fragment each, in the list's order. */
class MyPagerAdapter(activity: FragmentActivity, private val fragments: MutableList<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** Ids apart from other pagers of the same activity, whose fragments share its manager. */
    override fun getItemId(position: Int): Long = ID_BASE + fragments[position].hashCode()

    override fun containsItem(itemId: Long): Boolean = fragments.any { ID_BASE + it.hashCode() == itemId }

    private companion object {
        const val ID_BASE = 1L shl 40
    }
}
