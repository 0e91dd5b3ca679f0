package com.callenia.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** A row of page titles under a pager: the current page's title is marked, tapping a title turns to its page. */
class ImagePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titles = ArrayList<TextView>()

    fun setTabTitles(list: List<String>, textSize: Float) {
        removeAllViews()
        titles.clear()
        list.forEach { title ->
            val view = TextView(context).apply {
                text = title
                this.textSize = textSize
                gravity = Gravity.CENTER
            }
            titles += view
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setViewPager(viewPager: ViewPager2, position: Int) {
        titles.forEachIndexed { index, view -> view.setOnClickListener { viewPager.currentItem = index } }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = mark(position)
        })
        viewPager.setCurrentItem(position, false)
        mark(position)
    }

    private fun mark(position: Int) {
        titles.forEachIndexed { index, view ->
            view.setTextColor(if (index == position) Color.parseColor("#6E3AF9") else Color.parseColor("#666666"))
        }
    }
}
