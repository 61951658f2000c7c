/*
 * Pager adapter that creates one GovernmentInfoFragment for each notice code, in array order. The
 * page count is the array length. Pages have no titles and are never torn down on destroyItem.
 */
package com.pritator.gzl.government.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pritator.gzl.government.GovernmentInfoFragment

/**
 * 政务模块适配器
 */
class GovernmentTabAdapter(fragmentManager: FragmentManager,private var arrNoticeCode:Array<String>) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return arrNoticeCode.size
    }

    override fun getItem(position: Int): Fragment {
        // Each call makes a new fragment and gives it the code at that position.
        return GovernmentInfoFragment().apply {
            setNoticeCode(arrNoticeCode[position])
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不调用super，页面不被销毁
    }

    /**
     * The id equals the position (page 2 gets id 2), and FragmentPagerAdapter uses that id to find
     * a fragment it already added.
     */
    override fun getItemId(position: Int) : Long{
        return position.toLong()
    }
}
