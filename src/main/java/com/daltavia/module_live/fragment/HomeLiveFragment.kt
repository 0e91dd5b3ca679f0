/*
 * Hosts a two-tab pager of live room lists and keeps a floating-screen handler registered while
 * the fragment is in the foreground. initView builds the tabs from two parallel lists, titles and
 * fragments, matched by index. The pager's item count comes from the title list, so both lists
 * must stay the same length. onResume registers this fragment with FloatScreenFullPlayHelper for
 * live content and onPause unregisters it, so the handler is active only between those two calls.
 */
package com.daltavia.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.em.FragTag
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.utils.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.daltavia.module_live.R
import com.daltavia.module_live.databinding.LiveFragmentHomeLiveBinding
import com.daltavia.pins_common.base.BaseFragment

class HomeLiveFragment : BaseFragment() {

    private lateinit var binding: LiveFragmentHomeLiveBinding

    var fragTag: FragTag? = null
    
    override fun initData() {

    }

    override fun lazyLoad() {

    }

    override fun onCreateContentView(): Any {
        // binding is lateinit and is read by initTabLayout, so this inflation must happen before
        // initView runs.
        binding = LiveFragmentHomeLiveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTabLayout()
    }

    //初始化tab和viewpager 2
    private fun initTabLayout() {
        val titleArray = ArrayList<String>() //tab的名字
        titleArray.add(AppUtils.getString(R.string.topic_enter_hot))
        titleArray.add(AppUtils.getString(R.string.dynamic_like_title))
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(HomeLiveRecommendFragment.newInstance())
        fragmentList.add(HomeLiveLikeFragment.newInstance())

        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titleArray.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the instance already built in initTabLayout for this index rather than
                // creating a new one.
                return fragmentList[position]
            }
        }

        // attach() links the tabs to the pages. Each tab's text comes from titleArray at the
        // page's index, so tab 1 labels HomeLiveLikeFragment.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = titleArray[position]
            }).attach()
    }

    override fun onResume() {
        super.onResume()
        FloatScreenFullPlayHelper.registerFragmentFloatScreenHandler(this, FloatScreenTypeEnum.LIVE)
    }

    override fun onPause() {
        super.onPause()
        FloatScreenFullPlayHelper.unRegisterFragmentFloatScreenHandler()
    }

    companion object {
        fun newInstance(): HomeLiveFragment {
            return HomeLiveFragment()
        }
    }
}
